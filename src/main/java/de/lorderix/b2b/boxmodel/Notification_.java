/*
 * Holds ObjectBox metadata for the Notification entity: entity ID 7 and two properties, id and
 * savedValues. NotificationCursor reads the savedValues property ID from here, and the store
 * obtains cursors through __CURSOR_FACTORY and object IDs through __ID_GETTER.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Notification". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Notification_ implements EntityInfo<Notification> {

    public static final String __ENTITY_NAME = "Notification";

    public static final String __DB_NAME = "Notification";

    /**
     * Must match the id(7, ...) in buildEntityNotification in MyObjectBox.
     */
    public static final int __ENTITY_ID = 7;

    public static final Class<Notification> __ENTITY_CLASS = Notification.class;

    public static final CursorFactory<Notification> __CURSOR_FACTORY = new NotificationCursor.Factory();

    static final NotificationIdGetter __ID_GETTER = new NotificationIdGetter();

    /**
     * Must stay above the Property fields, because static fields initialise top to bottom and any
     * Property created earlier would hold null for its entity.
     */
    public final static Notification_ __INSTANCE = new Notification_();

    public final static Property<Notification> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Here the ordinal 1 and the property ID 2 differ only by coincidence; the ID is the value
     * that must match MyObjectBox's id(2, ...).
     */
    public final static Property<Notification> savedValues = new Property<>(__INSTANCE, 1, 2, String.class, "savedValues");

    /**
     * The array index equals each property's ordinal: 0 for id and 1 for savedValues.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Notification>[] __ALL_PROPERTIES = new Property[]{
            id,
            savedValues
    };

    public final static Property<Notification> __ID_PROPERTY = id;

    @Override
    public Class<Notification> getEntityClass() {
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
    public Property<Notification>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Notification> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Notification> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Notification> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * getId returns the entity's own long ID unchanged; NotificationCursor.getId routes through
     * it.
     */
    static final class NotificationIdGetter implements IdGetter<Notification> {
        @Override
        public long getId(Notification object) {
            return object.getId();
        }
    }

}
