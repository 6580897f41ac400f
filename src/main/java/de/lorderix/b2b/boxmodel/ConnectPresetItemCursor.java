/*
 * Writes ConnectPresetItem rows through an ObjectBox cursor. put first saves a pending preset
 * target through a cursor for ConnectPreset, so the preset has an id. It then packs key,
 * stringValue, intValue, isString and the preset's id into a single collect call. Finally it
 * writes the assigned id back and attaches the store to the entity.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link ConnectPresetItem}.
 */
public final class ConnectPresetItemCursor extends Cursor<ConnectPresetItem> {
    private final static int __ID_key = ConnectPresetItem_.key.id;
    private final static int __ID_stringValue = ConnectPresetItem_.stringValue.id;
    private final static int __ID_intValue = ConnectPresetItem_.intValue.id;
    private final static int __ID_isString = ConnectPresetItem_.isString.id;
    private final static int __ID_presetId = ConnectPresetItem_.presetId.id;

    public ConnectPresetItemCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ConnectPresetItem_.__INSTANCE, boxStore);
    }

    private void attachEntity(ConnectPresetItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<ConnectPresetItem> {
        @Override
        public Cursor<ConnectPresetItem> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new ConnectPresetItemCursor(tx, rawCursor, boxStore);
        }
    }

    private static final ConnectPresetItem_.ConnectPresetItemIdGetter ID_GETTER = ConnectPresetItem_.__ID_GETTER;

    @Override
    public long getId(ConnectPresetItem entity) {
        return ID_GETTER.getId(entity);
    }

    /** @see Cursor#put(Object) */
    @Override
    public long put(ConnectPresetItem entity) {
        // to-one ConnectPreset
        ToOne<ConnectPreset> preset = entity.preset;
        // Only when the relation holds a preset object that still needs storing, so the target id
        // read further down is set.
        if (preset != null && preset.internalRequiresPutTarget()) {
            Cursor target = getRelationTargetCursor(ConnectPreset.class);
            try {
                preset.internalPutTarget(target);
            } finally {
                // Closed in finally so the relation cursor is released even when saving the preset
                // throws.
                target.close();
            }
        }

        String key = entity.getKey();
        // Null strings map to property id 0 and are skipped. For example, key "a" with stringValue
        // null stores only key.
        int __id1 = key != null ? __ID_key : 0;
        String stringValue = entity.getStringValue();
        int __id2 = stringValue != null ? __ID_stringValue : 0;
        Integer intValue = entity.getIntValue();
        int __id3 = intValue != null ? __ID_intValue : 0;

        // intValue is unboxed only when __id3 is non-zero, which avoids unboxing a null Integer.
        // isString is stored as 1 or 0. presetId is always written, as 0 when there is no target.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, key, __id2, stringValue, 0, null, 0, null, __ID_presetId, entity.preset.getTargetId(), __id3, __id3 != 0 ? intValue : 0, __ID_isString, entity.isString() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);

        return __assignedId;
    }

}
