/*
 * Product display name held as five text lines bound to the keys line1 through line5.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every line defaults to an empty string, so ProductName() gives five empty lines.
 */
data class ProductName(
        @SerializedName("line1")
        val line1:String="",
        @SerializedName("line2")
        val line2:String="",
        @SerializedName("line3")
        val line3:String="",
        @SerializedName("line4")
        val line4:String="",
        @SerializedName("line5")
        val line5:String=""
):Serializable
