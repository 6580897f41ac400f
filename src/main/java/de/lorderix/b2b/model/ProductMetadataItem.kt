/*
 * Gson model pairing a media product info block with a geolocation, read from capitalized JSON
 * keys.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductMetadataItem(
    @SerializedName("MediaSignalProductInfo")
    val mediaProductInfo: MediaProductInfoItem,

    @SerializedName("GeoLocation")
    val geoLocation: GeoLocation

):Serializable
