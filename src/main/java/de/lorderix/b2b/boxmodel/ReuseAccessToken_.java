/*
 * Holds the ObjectBox metadata for ReuseAccessToken: database name, entity id 8, class, id getter,
 * cursor factory and the two properties id and tokenValue. ReuseAccessTokenCursor reads the
 * tokenValue property id from here, and the EntityInfo getters return these same static fields to
 * the store.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Statische Properties für ReuseAccessToken entity
 */
public final class ReuseAccessToken_ implements EntityInfo<ReuseAccessToken> {
    // @formatter:off
    public static final String __DB_NAME = "ReuseAccessToken";

    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<ReuseAccessToken> __ENTITY_CLASS = ReuseAccessToken.class;

    public static final CursorFactory<ReuseAccessToken> __CURSOR_FACTORY = new ReuseAccessTokenCursor.Factory();

    /**
     * __ID_GETTER and __INSTANCE come before the properties, which take __INSTANCE as their owner;
     * static fields initialise in order, so a later placement would leave the properties holding
     * null.
     */
    @Internal
    static final ReuseAccessTokenIdGetter __ID_GETTER = new ReuseAccessTokenIdGetter();

    public final static ReuseAccessToken_ __INSTANCE = new ReuseAccessToken_();

    public final static Property<ReuseAccessToken> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1 and property id 2; the cursor sends the token string with the 2.
     */
    public final static Property<ReuseAccessToken> tokenValue = new Property<>(__INSTANCE, 1, 2, String.class, "tokenValue");

    /**
     * Ordered by ordinal, so index equals ordinal.
     */
    public final static Property<ReuseAccessToken>[] __ALL_PROPERTIES = new Property[]{ id, tokenValue };

    public final static Property<ReuseAccessToken> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public Class<ReuseAccessToken> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ReuseAccessToken>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReuseAccessToken> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReuseAccessToken> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReuseAccessToken> getCursorFactory() {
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
    static final class ReuseAccessTokenIdGetter implements IdGetter<ReuseAccessToken> {
        @Override
        public long getId(ReuseAccessToken object) {
            // Delegates to the entity's getter; ReuseAccessTokenCursor.getId calls this.
            return object.getId();
        }
    }
}
