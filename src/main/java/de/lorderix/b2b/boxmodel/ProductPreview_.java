/*
 * Describes the ProductPreview entity to ObjectBox: its database name, entity id, Java class, id
 * getter, cursor factory and one Property per stored field. ProductPreviewCursor reads the
 * property ids from here for each put, and the Property fields can name fields in queries. Every
 * EntityInfo getter returns a static value set during class initialisation.
 */
package de.lorderix.b2b.boxmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Statische Properties für ProductPreview entity
 */
public final class ProductPreview_ implements EntityInfo<ProductPreview> {
    // @formatter:off
    public static final String __DB_NAME = "ProductPreview";

    /**
     * Entity id 1 in the store's model; the other entities shown use 8, 9 and 4, so each entity
     * keeps its own number.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<ProductPreview> __ENTITY_CLASS = ProductPreview.class;

    /**
     * Static fields initialise top to bottom, so the factory, the id getter and __INSTANCE exist
     * before the Property fields below, which pass __INSTANCE; declaring __INSTANCE after them
     * would hand them null.
     */
    public static final CursorFactory<ProductPreview> __CURSOR_FACTORY = new ProductPreviewCursor.Factory();

    @Internal
    static final ProductPreviewIdGetter __ID_GETTER = new ProductPreviewIdGetter();

    public final static ProductPreview_ __INSTANCE = new ProductPreview_();

    /**
     * Arguments are the entity info, the ordinal, the property id, the Java type and the name; the
     * trailing true marks this as the id property, stored under the name id.
     */
    public final static Property<ProductPreview> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ProductPreview> itemId = new Property<>(__INSTANCE, 1, 2, String.class, "itemId");
    public final static Property<ProductPreview> isFavorite = new Property<>(__INSTANCE, 2, 3, boolean.class, "isFavorite");
    /**
     * Ordinal and id differ from here on: isInWatchList sits at ordinal 3 but has id 15, and
     * ProductPreviewCursor writes it under 15.
     */
    public final static Property<ProductPreview> isInWatchList = new Property<>(__INSTANCE, 3, 15, boolean.class, "isInWatchList");
    public final static Property<ProductPreview> isOffline = new Property<>(__INSTANCE, 4, 14, boolean.class, "isOffline");
    public final static Property<ProductPreview> isPhasedOut = new Property<>(__INSTANCE, 5, 19, boolean.class, "isPhasedOut");
    public final static Property<ProductPreview> hasVideo = new Property<>(__INSTANCE, 6, 17, boolean.class, "hasVideo");
    public final static Property<ProductPreview> line1 = new Property<>(__INSTANCE, 7, 4, String.class, "line1");
    public final static Property<ProductPreview> line2 = new Property<>(__INSTANCE, 8, 5, String.class, "line2");
    public final static Property<ProductPreview> line3 = new Property<>(__INSTANCE, 9, 6, String.class, "line3");
    public final static Property<ProductPreview> line4 = new Property<>(__INSTANCE, 10, 7, String.class, "line4");
    public final static Property<ProductPreview> line5 = new Property<>(__INSTANCE, 11, 8, String.class, "line5");
    public final static Property<ProductPreview> itemType = new Property<>(__INSTANCE, 12, 9, String.class, "itemType");
    public final static Property<ProductPreview> itemFamily = new Property<>(__INSTANCE, 13, 10, String.class, "itemFamily");
    public final static Property<ProductPreview> code = new Property<>(__INSTANCE, 14, 11, String.class, "code");
    public final static Property<ProductPreview> itemThumbnail = new Property<>(__INSTANCE, 15, 12, String.class, "itemThumbnail");
    public final static Property<ProductPreview> instructionsLink = new Property<>(__INSTANCE, 16, 16, String.class, "instructionsLink");
    public final static Property<ProductPreview> videoLink = new Property<>(__INSTANCE, 17, 18, String.class, "videoLink");

    /**
     * Listed in ordinal order from 0 to 17, so each property's ordinal is also its index here.
     */
    public final static Property<ProductPreview>[] __ALL_PROPERTIES = new Property[]{ id, itemId, isFavorite, isInWatchList, isOffline, isPhasedOut, hasVideo, line1, line2, line3, line4, line5, itemType, itemFamily, code, itemThumbnail, instructionsLink, videoLink };

    public final static Property<ProductPreview> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public Class<ProductPreview> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ProductPreview>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductPreview> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductPreview> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductPreview> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class ProductPreviewIdGetter implements IdGetter<ProductPreview> {
        @Override
        public long getId(ProductPreview object) {
            // Delegates to the entity's own getter; ProductPreviewCursor.getId goes through this
            // instance.
            return object.getId();
        }
    }
}
