/*
 * Writes OfflineData objects, two strings plus the ID, into the store with a single collect call,
 * then stores the assigned ID back on the object. Property IDs come from OfflineData_, which also
 * returns the nested Factory from getCursorFactory.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor using property IDs. Also provides ID getter.
 */
public final class OfflineDataCursor extends Cursor<OfflineData> {
    private final static OfflineData_.OfflineDataIdGetter ID_GETTER = OfflineData_.__ID_GETTER;

    /**
     * This holds 3, not 2, because OfflineData_.itemId is declared with property ID 3.
     */
    private final static int __ID_itemId  = OfflineData_.itemId.id;
    private final static int __ID_offlineDataString  = OfflineData_.offlineDataString.id;

    public OfflineDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OfflineData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(OfflineData entity) {
        String itemId = entity.getItemId();
        // Either string may be null; its ID then becomes 0 and the slot is left unwritten.
        int __id2 = itemId != null ? __ID_itemId : 0;
        String offlineDataString = entity.getOfflineDataString();
        int __id3 = offlineDataString != null ? __ID_offlineDataString : 0;

        // Both strings fit the first two string slots, so one call flagged FIRST and COMPLETE
        // writes the whole object and returns its ID.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, itemId, __id3, offlineDataString, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Copying the ID back means a later put of this object updates its row instead of adding
        // another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectClass Creator object to construct OfflineDataCursor objects.
     */
    static final class Factory implements CursorFactory<OfflineData> {
        @Override
        public Cursor<OfflineData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OfflineDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
