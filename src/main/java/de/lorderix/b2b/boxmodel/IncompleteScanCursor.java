/*
 * Writes IncompleteScan objects into an ObjectBox store through a native cursor handle. put reads
 * each getter and replaces the property ID of a null string with 0. It then streams the values
 * through three collect calls and writes the assigned ID back to the object. Property IDs and the
 * ID getter come from IncompleteScan_, which hands the nested Factory to the store.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Entity cursor using property IDs. Also provides ID getter.
 */
public final class IncompleteScanCursor extends Cursor<IncompleteScan> {
    private final static IncompleteScan_.IncompleteScanIdGetter ID_GETTER = IncompleteScan_.__ID_GETTER;

    /**
     * These cached IDs must equal the property IDs declared in MyObjectBox; barcode, for example,
     * is 2 in both places.
     */
    private final static int __ID_barcode  = IncompleteScan_.barcode.id;
    private final static int __ID_createDate  = IncompleteScan_.createDate.id;
    private final static int __ID_title  = IncompleteScan_.title.id;
    private final static int __ID_message  = IncompleteScan_.message.id;
    private final static int __ID_code  = IncompleteScan_.code.id;
    private final static int __ID_status  = IncompleteScan_.status.id;
    private final static int __ID_latitude  = IncompleteScan_.latitude.id;
    private final static int __ID_longitude  = IncompleteScan_.longitude.id;

    public IncompleteScanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IncompleteScan_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IncompleteScan entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IncompleteScan entity) {
        String barcode = entity.getBarcode();
        // A zero property ID leaves the slot unwritten, so a null barcode is skipped rather than
        // stored.
        int __id1 = barcode != null ? __ID_barcode : 0;
        String createDate = entity.getCreateDate();
        int __id2 = createDate != null ? __ID_createDate : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String message = entity.getMessage();
        int __id4 = message != null ? __ID_message : 0;

        // The first call takes the four leading strings with PUT_FLAG_FIRST and no entity ID, and
        // opens the put that the next two calls extend.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, barcode, __id2, createDate, __id3, title, __id4, message);

        String code = entity.getCode();
        int __id5 = code != null ? __ID_code : 0;
        String status = entity.getStatus();
        int __id6 = status != null ? __ID_status : 0;

        // Each collect313311 call has a single double slot at its end, so latitude goes here and
        // longitude needs a third call.
        collect313311(cursor, 0, 0, __id5, code, __id6, status, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_latitude, entity.getLatitude());
        // Only this last call passes the entity ID and PUT_FLAG_COMPLETE, which ends the put and
        // returns the ID the store assigned.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_longitude, entity.getLongitude());

        // Copying the ID back means a later put of this object updates its row instead of
        // inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectClass Creator object to construct IncompleteScanCursor objects.
     */
    static final class Factory implements CursorFactory<IncompleteScan> {
        @Override
        public Cursor<IncompleteScan> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IncompleteScanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
