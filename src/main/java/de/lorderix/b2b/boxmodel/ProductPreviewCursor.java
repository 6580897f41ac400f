/*
 * Writes ProductPreview objects into an ObjectBox store through a cursor that the store builds via
 * the nested Factory. put reads each getter of the entity and pairs each value with its property
 * id cached from ProductPreview_. It hands these to the native collect calls in order: three
 * batches of four strings, then one closing call that carries the id and the five booleans. The id
 * returned by the closing call is written back into the entity.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor für ProductPreview entity
 */
public final class ProductPreviewCursor extends Cursor<ProductPreview> {
    // @formatter:off
    private static final ProductPreview_.ProductPreviewIdGetter ID_GETTER = ProductPreview_.__ID_GETTER;

    /**
     * Each holds the model id of one property from ProductPreview_, for example 15 for
     * isInWatchList; the collect calls identify values by this id, not by the ordinal.
     */
    private static final int __ID_itemId = ProductPreview_.itemId.id;
    private static final int __ID_isFavorite = ProductPreview_.isFavorite.id;
    private static final int __ID_isInWatchList = ProductPreview_.isInWatchList.id;
    private static final int __ID_isOffline = ProductPreview_.isOffline.id;
    private static final int __ID_isPhasedOut = ProductPreview_.isPhasedOut.id;
    private static final int __ID_hasVideo = ProductPreview_.hasVideo.id;
    private static final int __ID_line1 = ProductPreview_.line1.id;
    private static final int __ID_line2 = ProductPreview_.line2.id;
    private static final int __ID_line3 = ProductPreview_.line3.id;
    private static final int __ID_line4 = ProductPreview_.line4.id;
    private static final int __ID_line5 = ProductPreview_.line5.id;
    private static final int __ID_itemType = ProductPreview_.itemType.id;
    private static final int __ID_itemFamily = ProductPreview_.itemFamily.id;
    private static final int __ID_code = ProductPreview_.code.id;
    private static final int __ID_itemThumbnail = ProductPreview_.itemThumbnail.id;
    private static final int __ID_instructionsLink = ProductPreview_.instructionsLink.id;
    private static final int __ID_videoLink = ProductPreview_.videoLink.id;
    // @formatter:on

    public ProductPreviewCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // ProductPreview_.__INSTANCE gives the base cursor the entity's metadata.
        super(tx, cursor, ProductPreview_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(final ProductPreview entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public long put(final ProductPreview entity) {
        // @formatter:off
        final String itemId = entity.getItemId();
        // A null string is sent with property id 0, which leaves its slot empty so nothing is
        // written for it; any non-null value, even an empty string, goes with its real id.
        final int idVal_itemId = itemId != null ? __ID_itemId : 0;
        final String line1 = entity.getLine1();
        final int idVal_line1 = line1 != null ? __ID_line1 : 0;
        final String line2 = entity.getLine2();
        final int idVal_line2 = line2 != null ? __ID_line2 : 0;
        final String line3 = entity.getLine3();
        final int idVal_line3 = line3 != null ? __ID_line3 : 0;

        // PUT_FLAG_FIRST opens a put spread over several calls; key 0 is passed here because the
        // entity id is supplied only in the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, idVal_itemId, itemId,
            idVal_line1, line1, idVal_line2, line2, idVal_line3, line3);

        final String line4 = entity.getLine4();
        final int idVal_line4 = line4 != null ? __ID_line4 : 0;
        final String line5 = entity.getLine5();
        final int idVal_line5 = line5 != null ? __ID_line5 : 0;
        final String itemType = entity.getItemType();
        final int idVal_itemType = itemType != null ? __ID_itemType : 0;
        final String itemFamily = entity.getItemFamily();
        final int idVal_itemFamily = itemFamily != null ? __ID_itemFamily : 0;

        // With flags 0 this batch neither opens nor closes the put, so it must come after the
        // first call and before the completing one.
        collect400000(cursor, 0, 0, idVal_line4, line4, idVal_line5, line5, idVal_itemType, itemType,
            idVal_itemFamily, itemFamily);

        final String code = entity.getCode();
        final int idVal_code = code != null ? __ID_code : 0;
        final String itemThumbnail = entity.getItemThumbnail();
        final int idVal_itemThumbnail = itemThumbnail != null ? __ID_itemThumbnail : 0;
        final String instructionsLink = entity.getInstructionsLink();
        final int idVal_instructionsLink = instructionsLink != null ? __ID_instructionsLink : 0;
        final String videoLink = entity.getVideoLink();
        final int idVal_videoLink = videoLink != null ? __ID_videoLink : 0;

        collect400000(cursor, 0, 0, idVal_code, code, idVal_itemThumbnail, itemThumbnail,
            idVal_instructionsLink, instructionsLink, idVal_videoLink, videoLink);

        // PUT_FLAG_COMPLETE ends the put and returns the id. Booleans go as 1 or 0, three in long
        // slots and two in int slots, and every slot with id 0 is skipped.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0,
            null,
            __ID_isFavorite, entity.isFavorite() ? 1L : 0L, __ID_isInWatchList,
            entity.isInWatchList() ? 1L : 0L, __ID_isOffline, entity.isOffline() ? 1L : 0L,
            __ID_isPhasedOut, entity.isPhasedOut() ? 1 : 0, __ID_hasVideo,
            entity.getHasVideo() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // @formatter:on

        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls this with a transaction and a native cursor handle; ProductPreview_ exposes
     * one instance as its cursor factory.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<ProductPreview> {
        @Override
        public Cursor<ProductPreview> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductPreviewCursor(tx, cursor, boxStore);
        }
    }
}
