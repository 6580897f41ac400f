/*
 * Gives ObjectBox the metadata for ReuseRefreshToken: database name, entity id 9, class, id
 * getter, cursor factory and the properties id and tokenValue. ReuseRefreshTokenCursor takes the
 * tokenValue property id from here, and each EntityInfo getter returns one of these static fields.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Statische Properties für ReuseRefreshToken entity
 */
public final class ReuseRefreshToken_ implements EntityInfo<ReuseRefreshToken> {
    // @formatter:off
    public static final String __DB_NAME = "ReuseRefreshToken";

    /**
     * Entity id 9 in the store's model, distinct from 8 for ReuseAccessToken.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<ReuseRefreshToken> __ENTITY_CLASS = ReuseRefreshToken.class;

    public static final CursorFactory<ReuseRefreshToken> __CURSOR_FACTORY = new ReuseRefreshTokenCursor.Factory();

    /**
     * Declared, like __INSTANCE, ahead of the Property fields; static fields initialise in order,
     * and the properties need __INSTANCE set when they are built.
     */
    @Internal
    static final ReuseRefreshTokenIdGetter __ID_GETTER = new ReuseRefreshTokenIdGetter();

    public final static ReuseRefreshToken_ __INSTANCE = new ReuseRefreshToken_();

    public final static Property<ReuseRefreshToken> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1, property id 2; the cursor passes 2 with the token string.
     */
    public final static Property<ReuseRefreshToken> tokenValue = new Property<>(__INSTANCE, 1, 2, String.class, "tokenValue");

    /**
     * Array index matches the ordinal of each property.
     */
    public final static Property<ReuseRefreshToken>[] __ALL_PROPERTIES = new Property[]{ id, tokenValue };

    public final static Property<ReuseRefreshToken> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public Class<ReuseRefreshToken> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ReuseRefreshToken>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReuseRefreshToken> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReuseRefreshToken> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReuseRefreshToken> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class ReuseRefreshTokenIdGetter implements IdGetter<ReuseRefreshToken> {
        @Override
        public long getId(ReuseRefreshToken object) {
            // Delegates to the entity's getter; ReuseRefreshTokenCursor.getId reads ids through
            // this.
            return object.getId();
        }
    }
}
