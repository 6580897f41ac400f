/*
 * Describes the ConnectPreset entity to ObjectBox: its names, entity id 15, the id and name
 * properties, id getter, cursor factory and its one-to-many link to ConnectPresetItem. The items
 * relation is not stored as its own property. Instead, it is resolved through each item's
 * presetId, the same property ConnectPresetItem_ uses for its to-one side. ConnectPresetCursor
 * reads the name property's id from here when saving.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "ConnectPreset". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ConnectPreset_ implements EntityInfo<ConnectPreset> {

    public static final String __DB_NAME = "ConnectPreset";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "ConnectPreset";
    public static final Class<ConnectPreset> __ENTITY_CLASS = ConnectPreset.class;
    public static final CursorFactory<ConnectPreset> __CURSOR_FACTORY = new ConnectPresetCursor.Factory();
    static final ConnectPresetIdGetter __ID_GETTER = new ConnectPresetIdGetter();

    /**
     * Created before the Property fields below, which need it as their owner during static
     * initialisation.
     */
    public static final ConnectPreset_ __INSTANCE = new ConnectPreset_();

    public static final Property<ConnectPreset> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1 but property id 7, so property ids are not positional and must not be derived from
     * the array index.
     */
    public static final Property<ConnectPreset> name = new Property<>(__INSTANCE, 1, 7, String.class, "name");
    @SuppressWarnings("unchecked")
    public static final Property<ConnectPreset>[] __ALL_PROPERTIES = new Property[]{
            id,
            name
    };
    public static final Property<ConnectPreset> __ID_PROPERTY = id;

    /**
     * Items are the ConnectPresetItem rows whose presetId points at this preset. The list getter
     * returns entity.items, the list ConnectPresetCursor flushes after each put, and the item-side
     * getter returns the same entity.preset field ConnectPresetItem_.preset uses.
     */
    public static final RelationInfo<ConnectPreset, ConnectPresetItem> items = new RelationInfo<>(__INSTANCE, ConnectPresetItem_.__INSTANCE, new ToManyGetter<ConnectPreset, ConnectPresetItem>() {
        @Override
        public List<ConnectPresetItem> getToMany(ConnectPreset entity) {
            return entity.items;
        }
    }, ConnectPresetItem_.presetId, new ToOneGetter<ConnectPresetItem, ConnectPreset>() {
        @Override
        public ToOne<ConnectPreset> getToOne(ConnectPresetItem entity) {
            return entity.preset;
        }
    });

    public Class<ConnectPreset> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Property<ConnectPreset>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ConnectPreset> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<ConnectPreset> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<ConnectPreset> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id from the entity; ConnectPresetCursor.getId delegates here.
     */
    static final class ConnectPresetIdGetter implements IdGetter<ConnectPreset> {
        @Override
        public long getId(ConnectPreset entity) {
            return entity.getId();
        }
    }
}
