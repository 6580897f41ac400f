/*
 * Holds an item's flow-rate and pressure-loss values, filled by Gson from JSON keys of the same
 * names and Serializable so it can go through Java object streams.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is a non-null String, but Gson fills fields reflectively, so a missing key can
 * still leave one null at runtime; values stay as unparsed text.
 */
data class Flow(
    @SerializedName("itemEcoFlowAt300kPa")
    val itemEcoFlowAt300kPa: String,
    @SerializedName("itemFlowRateAt300kPa")
    val itemFlowRateAt300kPa: String,
    @SerializedName("itemFlowRateAt300kPaWithFlowController")
    val itemFlowRateAt300kPaWithFlowController: String,
    @SerializedName("itemFlowRateAt300kPaWithFlowReducers")
    val itemFlowRateAt300kPaWithFlowReducers: String,
    @SerializedName("itemPressureLoss02lsWithFlowReducers")
    val itemPressureLoss02lsWithFlowReducers: String,
    @SerializedName("itemPressureLossWithFlow01ls")
    val itemPressureLossWithFlow01ls: String,
    @SerializedName("itemPressureLossWithFlow02ls")
    val itemPressureLossWithFlow02ls: String,
    @SerializedName("itemPressureLossWithFlow03ls")
    val itemPressureLossWithFlow03ls: String
) : Serializable
