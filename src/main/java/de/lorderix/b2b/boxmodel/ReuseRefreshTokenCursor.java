/*
 * Stores ReuseRefreshToken objects, which hold only an id and tokenValue, through an ObjectBox
 * cursor that the nested Factory creates. put writes the string and the id in a single native call
 * and then sets the assigned id on the entity.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor für ReuseRefreshToken entity
 */
public final class ReuseRefreshTokenCursor extends Cursor<ReuseRefreshToken> {
    // @formatter:off
    private static final ReuseRefreshToken_.ReuseRefreshTokenIdGetter ID_GETTER = ReuseRefreshToken_.__ID_GETTER;

    private static final int __ID_tokenValue = ReuseRefreshToken_.tokenValue.id;
    // @formatter:on

    public ReuseRefreshTokenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReuseRefreshToken_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(final ReuseRefreshToken entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(final ReuseRefreshToken entity) {
        // @formatter:off
        final String tokenValue = entity.getTokenValue();
        // With a null token the property id becomes 0, and that slot is not written.
        final int idVal_tokenValue = tokenValue != null ? __ID_tokenValue : 0;

        // Both flags are set, so this single call opens and finishes the put; the token fills the
        // first string slot and all remaining slots have id 0. The id it returns is stored in the
        // entity.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            idVal_tokenValue, tokenValue, 0, null, 0, null, 0,
            null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0,
            0, 0, 0, 0.0F, 0, 0.0);
        // @formatter:on

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements io.objectbox.internal.CursorFactory<ReuseRefreshToken> {
        @Override
        public Cursor<ReuseRefreshToken> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReuseRefreshTokenCursor(tx, cursor, boxStore);
        }
    }
}
