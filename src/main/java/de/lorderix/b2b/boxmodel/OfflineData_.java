/*
 * Supplies ObjectBox with the OfflineData entity's name, entity ID 5, its three properties, and
 * the factory and ID getter the store uses. OfflineDataCursor reads the itemId and
 * offlineDataString IDs from here. MyObjectBox registers __INSTANCE alongside the model, whose IDs
 * must match these.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OfflineData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OfflineData_ implements EntityInfo<OfflineData> {

    public static final String __ENTITY_NAME = "OfflineData";

    public static final String __DB_NAME = "OfflineData";

    /**
     * Equal to the 5 in the id(5, ...) of buildEntityOfflineData.
     */
    public static final int __ENTITY_ID = 5;

    public static final Class<OfflineData> __ENTITY_CLASS = OfflineData.class;

    public static final CursorFactory<OfflineData> __CURSOR_FACTORY = new OfflineDataCursor.Factory();

    static final OfflineDataIdGetter __ID_GETTER = new OfflineDataIdGetter();

    /**
     * Kept above the Property declarations because static initialisation runs in order; if it were
     * moved below, every Property here would be built with a null entity.
     */
    public final static OfflineData_ __INSTANCE = new OfflineData_();

    public final static Property<OfflineData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 gives the slot in __ALL_PROPERTIES, while 3 is the property ID matching
     * MyObjectBox's id(3, ...). The two differ because ID 2 is unused.
     */
    public final static Property<OfflineData> itemId = new Property<>(__INSTANCE, 1, 3, String.class, "itemId");

    public final static Property<OfflineData> offlineDataString = new Property<>(__INSTANCE, 2, 4, String.class, "offlineDataString");

    /**
     * Indexed by ordinal: id at 0, itemId at 1 and offlineDataString at 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OfflineData>[] __ALL_PROPERTIES = new Property[]{
            id,
            itemId,
            offlineDataString
    };

    public final static Property<OfflineData> __ID_PROPERTY = id;

    @Override
    public Class<OfflineData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OfflineData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflineData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflineData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OfflineData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * OfflineDataCursor.getId delegates here, and this returns the object's ID as stored in the
     * entity.
     */
    static final class OfflineDataIdGetter implements IdGetter<OfflineData> {
        @Override
        public long getId(OfflineData object) {
            return object.getId();
        }
    }

}
