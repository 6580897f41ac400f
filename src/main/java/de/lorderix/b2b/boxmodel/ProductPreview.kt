/*
 * Holds a flat, mutable product summary: ids, five display lines, type, family, code, thumbnail
 * and document or video links. The default constructor sets empty values; each secondary
 * constructor calls it first, then overwrites fields from a search response or a full product
 * item, and the search-response form can be rebuilt from it.
 */
package de.lorderix.b2b.boxmodel

import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.ProductName
import de.lorderix.b2b.model.ProductSearchItemMWResponse

data class ProductPreview(
    var id: Long = 0,
    var itemId: String = "",
    var isFavorite: Boolean = false,
    var isInWatchList: Boolean = false,
    var isOffline: Boolean = false,
    var isPhasedOut: Boolean = false,
    var hasVideo: Boolean = false,
    var line1: String = "",
    var line2: String = "",
    var line3: String = "",
    var line4: String = "",
    var line5: String = "",
    var itemType: String = "",
    var itemFamily: String = "",
    var code: String = "",
    var itemThumbnail: String = "",
    var instructionsLink: String? = "",
    var videoLink: String? = ""
) {
    /**
     * Copies the search response directly; the thumbnail stays empty when the URL has three or
     * fewer characters or ends in exactly "pdf", so "doc.pdf" is skipped while "doc.PDF" is kept.
     */
    constructor(response: ProductSearchItemMWResponse) : this() {
        itemId = response.itemId
        line1 = response.displayName.line1
        line2 = response.displayName.line2
        line3 = response.displayName.line3
        line4 = response.displayName.line4
        line5 = response.displayName.line5
        itemType = response.itemType
        itemFamily = response.itemFamily
        code = response.code
        // PDF files are not used as thumbnails
        if (response.itemThumbnail.length > 3)
            if (response.itemThumbnail.substring(response.itemThumbnail.length - 3) != "pdf")
                itemThumbnail = response.itemThumbnail
    }

    /**
     * Every !! throws NullPointerException on a missing value, so the item id, first display line,
     * type, family and code must all be set.
     */
    constructor(productItem: ProductItem) : this() {
        itemId = productItem.itemPDMId!!
        line1 = productItem.displayName?.line1!!
        // displayName is non-null here, since the line above throws otherwise.
        line2 = productItem.displayName.line2
        line3 = productItem.displayName.line3
        line4 = productItem.displayName.line4
        line5 = productItem.displayName.line5
        itemType = productItem.itemType!!
        itemFamily = productItem.itemFamily!!
        code = productItem.Code!!
        // The thumbnail lookup throws unless a Photo or TechnicalImage resource exists with a
        // non-null URL. The links stay null when no "Pdf" mime type or video of any case is
        // found. The first match wins.
        itemThumbnail = productItem.resources?.filter { (it.type == "Photo" || it.type == "TechnicalImage") }!![0].url!!

        instructionsLink = productItem.resources.filter { it.mimeType == "Pdf" }.firstOrNull()?.url

        videoLink = productItem.resources.filter { it.type?.uppercase() == "VIDEO" }.firstOrNull()?.videoUrl
    }

    /**
     * Only the item id, display lines, type, family, code and thumbnail are passed on; id, flags
     * and links are not.
     */
    fun toProductSearchItemMWResponse(
    ): ProductSearchItemMWResponse = ProductSearchItemMWResponse(
        itemId = itemId,
        displayName = ProductName(line1 = line1, line2 = line2, line3 = line3, line4 = line4, line5 = line5),
        itemType = itemType,
        itemFamily = itemFamily,
        code = code,
        itemThumbnail = itemThumbnail
    )
}
