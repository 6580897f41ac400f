/*
 * Writes WatchListEntry objects, three strings plus an id, through an ObjectBox cursor made by the
 * nested Factory. put fills the first three string slots of a single native call and stores the
 * returned id in the entity.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor für WatchListEntry entity
 */
public final class WatchListEntryCursor extends Cursor<WatchListEntry> {
    // @formatter:off
    private static final WatchListEntry_.WatchListEntryIdGetter ID_GETTER = WatchListEntry_.__ID_GETTER;

    private static final int __ID_name = WatchListEntry_.name.id;
    private static final int __ID_date = WatchListEntry_.date.id;
    private static final int __ID_itemIds = WatchListEntry_.itemIds.id;
    // @formatter:on

    public WatchListEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WatchListEntry_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(final WatchListEntry entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(final WatchListEntry entity) {
        // @formatter:off
        final String name = entity.getName();
        // Each null string goes with property id 0 so its slot is skipped; the others carry ids 4,
        // 5 and 6 from WatchListEntry_.
        final int idVal_name = name != null ? __ID_name : 0;
        final String date = entity.getDate();
        final int idVal_date = date != null ? __ID_date : 0;
        final String itemIds = entity.getItemIds();
        final int idVal_itemIds = itemIds != null ? __ID_itemIds : 0;

        // The flags open and close the put in this one call, since three strings fit; the fourth
        // string slot and all numeric slots have id 0 and stay unused. The id in the result
        // becomes the entity's id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            idVal_name, name, idVal_date, date, idVal_itemIds,
            itemIds, 0, null, 0, 0L,
            0, 0L, 0, 0L, 0, 0, 0, 0,
            0, 0, 0, 0.0F, 0, 0.0);
        // @formatter:on

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements io.objectbox.internal.CursorFactory<WatchListEntry> {
        @Override
        public Cursor<WatchListEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WatchListEntryCursor(tx, cursor, boxStore);
        }
    }
}
