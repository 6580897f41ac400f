/*
 * One search hit, pairing a ProductSearchItemMWResponse with its ProductContextResponse, both
 * declared non-null.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductSearchHitsMWArray(
        @SerializedName("product")
        val product: ProductSearchItemMWResponse,
        @SerializedName("context")
        val context: ProductContextResponse
):Serializable
