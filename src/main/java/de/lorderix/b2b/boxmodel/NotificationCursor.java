/*
 * Writes Notification objects into the store through a cursor. put stores the single savedValues
 * string with one collect313311 call that both opens and completes the put, then copies the
 * assigned ID back into the object. Notification_ hands the nested Factory to the store.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor using property IDs. Also provides ID getter.
 */
public final class NotificationCursor extends Cursor<Notification> {
    private final static Notification_.NotificationIdGetter ID_GETTER = Notification_.__ID_GETTER;

    private final static int __ID_savedValues  = Notification_.savedValues.id;

    public NotificationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Notification_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Notification entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Notification entity) {
        String savedValues = entity.getSavedValues();
        // A null savedValues is sent with property ID 0, so nothing is written for it.
        int __id1 = savedValues != null ? __ID_savedValues : 0;

        // The entity has only one value besides its ID, so one call flagged both FIRST and
        // COMPLETE covers the whole put and returns the stored ID.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, savedValues, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectClass Creator object to construct NotificationCursor objects.
     */
    static final class Factory implements CursorFactory<Notification> {
        @Override
        public Cursor<Notification> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NotificationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
