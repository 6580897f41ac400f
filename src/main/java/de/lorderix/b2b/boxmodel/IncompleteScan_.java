/*
 * Describes the IncompleteScan entity to ObjectBox: its name, entity ID 11, one Property per
 * field, and the helpers the store needs. MyObjectBox registers __INSTANCE. From it the store
 * reaches IncompleteScanCursor through __CURSOR_FACTORY and reads object IDs through __ID_GETTER.
 * The cursor in turn takes its property IDs from the Property fields declared here.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "IncompleteScan". Can be used for QueryBuilder and for referencing DB names.
 */
public final class IncompleteScan_ implements EntityInfo<IncompleteScan> {

    public static final String __ENTITY_NAME = "IncompleteScan";

    public static final String __DB_NAME = "IncompleteScan";

    /**
     * Must equal the entity ID passed to buildEntityIncompleteScan in MyObjectBox, which is also
     * 11.
     */
    public static final int __ENTITY_ID = 11;

    public static final Class<IncompleteScan> __ENTITY_CLASS = IncompleteScan.class;

    public static final CursorFactory<IncompleteScan> __CURSOR_FACTORY = new IncompleteScanCursor.Factory();

    static final IncompleteScanIdGetter __ID_GETTER = new IncompleteScanIdGetter();

    /**
     * Static fields initialise in textual order, so this must stay above the Property fields; if
     * it were placed below them, each Property would receive null as its entity.
     */
    public final static IncompleteScan_ __INSTANCE = new IncompleteScan_();

    /**
     * The arguments are entity, ordinal, property ID, Java type and name; the trailing true and
     * "id" mark the ID property. The ordinal follows the position in __ALL_PROPERTIES, while the
     * ID must match MyObjectBox's id(1, ...).
     */
    public final static Property<IncompleteScan> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<IncompleteScan> barcode = new Property<>(__INSTANCE, 1, 2, String.class, "barcode");

    public final static Property<IncompleteScan> createDate = new Property<>(__INSTANCE, 2, 3, String.class, "createDate");

    public final static Property<IncompleteScan> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");

    public final static Property<IncompleteScan> message = new Property<>(__INSTANCE, 4, 5, String.class, "message");

    public final static Property<IncompleteScan> code = new Property<>(__INSTANCE, 5, 6, String.class, "code");

    public final static Property<IncompleteScan> status = new Property<>(__INSTANCE, 6, 7, String.class, "status");

    public final static Property<IncompleteScan> latitude = new Property<>(__INSTANCE, 7, 8, double.class, "latitude");

    public final static Property<IncompleteScan> longitude = new Property<>(__INSTANCE, 8, 9, double.class, "longitude");

    /**
     * Ordered by ordinal, so each property sits at the index given by its second constructor
     * argument, from id at 0 to longitude at 8.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IncompleteScan>[] __ALL_PROPERTIES = new Property[]{
            id,
            barcode,
            createDate,
            title,
            message,
            code,
            status,
            latitude,
            longitude
    };

    public final static Property<IncompleteScan> __ID_PROPERTY = id;

    @Override
    public Class<IncompleteScan> getEntityClass() {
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
    public Property<IncompleteScan>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IncompleteScan> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IncompleteScan> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IncompleteScan> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own long ID unchanged; IncompleteScanCursor.getId delegates here.
     */
    static final class IncompleteScanIdGetter implements IdGetter<IncompleteScan> {
        @Override
        public long getId(IncompleteScan object) {
            return object.getId();
        }
    }

}
