/*
 * Provides ObjectBox with the WatchListEntry metadata: database name, entity id 4, class, id
 * getter, cursor factory and four properties, namely id plus the strings name, date and itemIds.
 * WatchListEntryCursor takes the string property ids from here, and the EntityInfo getters return
 * the same static fields on every call.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Statische Properties für WatchListEntry entity
 */
public final class WatchListEntry_ implements EntityInfo<WatchListEntry> {
    // @formatter:off
    public static final String __DB_NAME = "WatchListEntry";

    /**
     * Entity id 4 in the store's model, next to 1 for ProductPreview and 8 and 9 for the two token
     * entities.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<WatchListEntry> __ENTITY_CLASS = WatchListEntry.class;

    public static final CursorFactory<WatchListEntry> __CURSOR_FACTORY = new WatchListEntryCursor.Factory();

    /**
     * Declared ahead of the Property fields, as is __INSTANCE, because static fields initialise in
     * order and the properties take __INSTANCE as their owner.
     */
    @Internal
    static final WatchListEntryIdGetter __ID_GETTER = new WatchListEntryIdGetter();

    public final static WatchListEntry_ __INSTANCE = new WatchListEntry_();

    public final static Property<WatchListEntry> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1 but property id 4; the cursor writes name under 4, not under the ordinal.
     */
    public final static Property<WatchListEntry> name = new Property<>(__INSTANCE, 1, 4, String.class, "name");
    public final static Property<WatchListEntry> date = new Property<>(__INSTANCE, 2, 5, String.class, "date");
    public final static Property<WatchListEntry> itemIds = new Property<>(__INSTANCE, 3, 6, String.class, "itemIds");

    /**
     * Index matches ordinal, 0 to 3.
     */
    public final static Property<WatchListEntry>[] __ALL_PROPERTIES = new Property[]{ id, name, date, itemIds };

    public final static Property<WatchListEntry> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public Class<WatchListEntry> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<WatchListEntry>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WatchListEntry> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WatchListEntry> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WatchListEntry> getCursorFactory() {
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
    static final class WatchListEntryIdGetter implements IdGetter<WatchListEntry> {
        @Override
        public long getId(WatchListEntry object) {
            // Delegates to the entity's getter; WatchListEntryCursor.getId uses this instance.
            return object.getId();
        }
    }
}
