/*
 * Holds one product entry decoded by Gson, whose capitalized JSON keys map onto these four fields,
 * and is Serializable for passing as an object.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MediaProductInfoItem(
    @SerializedName("ProductItemCode")
    val productItemCode: String,
    @SerializedName("ProductName")
    val productName: String,
    @SerializedName("ProductScore")
    val productScore: Double,
    @SerializedName("ProductImageUrl")
    val productImageUrl: String
) : Serializable
