/*
 * Product record inside a search hit with every property defaulted: empty strings, an all-empty
 * ProductName and phasedOutProduct false.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ProductSearchItemMWResponse(
        @SerializedName("itemId")
        val itemId:String="",
        @SerializedName("displayName")
        val displayName: ProductName = ProductName(),
        @SerializedName("itemType")
        val itemType:String="",
        @SerializedName("itemFamily")
        val itemFamily:String="",
        @SerializedName("code")
        val code:String="",
        @SerializedName("itemThumbnail")
        val itemThumbnail:String="",
        @SerializedName("phasedOutProduct")
        val phasedOutProduct:Boolean=false
):Serializable
