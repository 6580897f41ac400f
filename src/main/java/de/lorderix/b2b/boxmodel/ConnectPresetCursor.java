/*
 * Writes ConnectPreset entities into an ObjectBox store through a native cursor. put packs the
 * name into the native collect call and writes the assigned id back to the entity. It then
 * attaches the store to the entity and flushes pending changes in its items list. The nested
 * Factory is what ConnectPreset_ hands to ObjectBox to create these cursors per transaction.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ConnectPreset}.
 */
public final class ConnectPresetCursor extends Cursor<ConnectPreset> {
    private final static int __ID_name = ConnectPreset_.name.id;

    public ConnectPresetCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ConnectPreset_.__INSTANCE, boxStore);
    }

    private void attachEntity(ConnectPreset entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<ConnectPreset> {
        @Override
        public Cursor<ConnectPreset> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ConnectPresetCursor(tx, rawCursor, boxStore);
        }
    }

    private static final ConnectPreset_.ConnectPresetIdGetter ID_GETTER = ConnectPreset_.__ID_GETTER;

    @Override
    public long getId(ConnectPreset entity) {
        return ID_GETTER.getId(entity);
    }

    /** @see Cursor#put(Object) */
    @Override
    public long put(ConnectPreset entity) {
        String name = entity.getName();
        // A property id of 0 makes collect skip that slot, so a null name is stored as absent
        // rather than as an empty value.
        int __id1 = name != null ? __ID_name : 0;

        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, name, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so that an entity saved with id 0 carries its new id afterwards.
        entity.setId(__assignedId);
        attachEntity(entity);

        // Runs after setId, so items added to the list can reference the preset's now-known id.
        checkApplyToManyToDb(entity.items, ConnectPresetItem.class);
        return __assignedId;
    }

}
