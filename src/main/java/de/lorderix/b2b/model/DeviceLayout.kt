/*
 * Describes a layout by integer id, a nullable hide flag and four nullable lists of LayoutItem
 * entries for details, configuration and their bottom bars.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here it is not Serializable, and detailsList and configsList read the
 * JSON keys details and configuration.
 */
data class DeviceLayout(
        @SerializedName("id")
        val id: Int,

        @SerializedName("hide")
        val hide: Boolean?,

        @SerializedName("details")
        val detailsList: List<LayoutItem>?,

        @SerializedName("detailsBottomBar")
        val detailsBottomBar: List<LayoutItem>?,

        @SerializedName("configuration")
        val configsList: List<LayoutItem>?,

        @SerializedName("configsBottomBar")
        val configsBottomBar: List<LayoutItem>?
)
