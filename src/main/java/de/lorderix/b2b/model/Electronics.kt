/*
 * Carries an item's electrical specifications as JSON-mapped fields; every value stays a String,
 * so current, cable or device-count figures arrive unparsed.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are non-null in Kotlin, yet Gson fills them by reflection, so a key missing from the
 * JSON can still leave null here.
 */
data class Electronics(
    @SerializedName("itemBattery")
    val itemBattery: String,
    @SerializedName("itemBluetoothVersion")
    val itemBluetoothVersion: String,
    @SerializedName("itemConnectionCable")
    val itemConnectionCable: String,
    @SerializedName("itemElectricalConnection")
    val itemElectricalConnection: String,
    @SerializedName("itemNominalCurrentConsumption")
    val itemNominalCurrentConsumption: String,
    @SerializedName("itemNumberOfDevicesConnected")
    val itemNumberOfDevicesConnected: String,
    @SerializedName("itemOutputCurrent")
    val itemOutputCurrent: String,
    @SerializedName("itemSensorCable")
    val itemSensorCable: String
) : Serializable
