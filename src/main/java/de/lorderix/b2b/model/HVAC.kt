/*
 * Carries four item string fields read by Gson under matching JSON keys and made Serializable for
 * Java object streams.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HVAC(
    @SerializedName("itemLVI")
    val itemLVI: String,
    @SerializedName("itemNRF")
    val itemNRF: String,
    @SerializedName("itemRSK")
    val itemRSK: String,
    @SerializedName("itemVVS")
    val itemVVS: String
) : Serializable
