/*
 * Stores ReuseAccessToken objects, whose only value besides the id is tokenValue, through an
 * ObjectBox cursor created by the nested Factory. put sends the string and the id in one native
 * call and writes the assigned id back into the entity.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor für ReuseAccessToken entity
 */
public final class ReuseAccessTokenCursor extends Cursor<ReuseAccessToken> {
    // @formatter:off
    private static final ReuseAccessToken_.ReuseAccessTokenIdGetter ID_GETTER = ReuseAccessToken_.__ID_GETTER;

    private static final int __ID_tokenValue = ReuseAccessToken_.tokenValue.id;
    // @formatter:on

    public ReuseAccessTokenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReuseAccessToken_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(final ReuseAccessToken entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(final ReuseAccessToken entity) {
        // @formatter:off
        final String tokenValue = entity.getTokenValue();
        // A null token is passed with property id 0, so no value is written for it.
        final int idVal_tokenValue = tokenValue != null ? __ID_tokenValue : 0;

        // One call both opens and completes the put, because a single string fits the first string
        // slot; every other slot carries id 0 and is skipped. The returned id replaces the
        // entity's id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            idVal_tokenValue, tokenValue, 0, null, 0, null, 0,
            null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0,
            0, 0, 0, 0.0F, 0, 0.0);
        // @formatter:on

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements io.objectbox.internal.CursorFactory<ReuseAccessToken> {
        @Override
        public Cursor<ReuseAccessToken> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ReuseAccessTokenCursor(tx, cursor, boxStore);
        }
    }
}
