/*
 * Describes the ConnectPresetItem entity to ObjectBox: its names, entity id 16, six properties, id
 * getter, cursor factory and its to-one relation to ConnectPreset. Static fields initialise top to
 * bottom. __CURSOR_FACTORY, __ID_GETTER and __INSTANCE come before the Property fields that use
 * __INSTANCE, so those properties never see a null owner. ConnectPresetItemCursor reads the
 * property ids from here, and ConnectPreset_ reuses presetId for its to-many side.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "ConnectPresetItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ConnectPresetItem_ implements EntityInfo<ConnectPresetItem> {

    public static final String __DB_NAME = "ConnectPresetItem";
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "ConnectPresetItem";
    public static final Class<ConnectPresetItem> __ENTITY_CLASS = ConnectPresetItem.class;
    public static final CursorFactory<ConnectPresetItem> __CURSOR_FACTORY = new ConnectPresetItemCursor.Factory();
    /**
     * Shared with ConnectPresetItemCursor, whose getId delegates to it.
     */
    static final ConnectPresetItemIdGetter __ID_GETTER = new ConnectPresetItemIdGetter();

    public static final ConnectPresetItem_ __INSTANCE = new ConnectPresetItem_();

    /**
     * The second argument is the ordinal, matching the position in __ALL_PROPERTIES (id 0 through
     * presetId 5). The third is the property id the cursor reads through .id.
     */
    public static final Property<ConnectPresetItem> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ConnectPresetItem> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<ConnectPresetItem> stringValue = new Property<>(__INSTANCE, 2, 3, String.class, "stringValue");
    public static final Property<ConnectPresetItem> intValue = new Property<>(__INSTANCE, 3, 4, Integer.class, "intValue");
    public static final Property<ConnectPresetItem> isString = new Property<>(__INSTANCE, 4, 5, boolean.class, "isString");
    /**
     * The property that stores the target id of the preset relation, filled from
     * entity.preset.getTargetId() when saving.
     */
    public static final Property<ConnectPresetItem> presetId = new Property<>(__INSTANCE, 5, 6, long.class, "presetId", true);
    /**
     * Order must follow the ordinals given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ConnectPresetItem>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            stringValue,
            intValue,
            isString,
            presetId
    };
    public static final Property<ConnectPresetItem> __ID_PROPERTY = id;

    /**
     * Ties presetId to ConnectPreset_ and reads the relation from entity.preset.
     * ConnectPreset_.items uses the same property and field from the other direction.
     */
    public static final RelationInfo<ConnectPresetItem, ConnectPreset> preset = new RelationInfo<>(__INSTANCE, ConnectPreset_.__INSTANCE, presetId, new ToOneGetter<ConnectPresetItem, ConnectPreset>() {
        @Override
        public ToOne<ConnectPreset> getToOne(ConnectPresetItem entity) {
            return entity.preset;
        }
    });

    public Class<ConnectPresetItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<ConnectPresetItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ConnectPresetItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<ConnectPresetItem> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<ConnectPresetItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity, where 0 marks one not yet stored.
     */
    static final class ConnectPresetItemIdGetter implements IdGetter<ConnectPresetItem> {
        @Override
        public long getId(ConnectPresetItem entity) {
            return entity.getId();
        }
    }
}
