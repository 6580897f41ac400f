/*
 * Maps the JSON array under key "devices" to devicesLayout; unlike its siblings, not Serializable.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

data class DevicesLayout(
    @SerializedName("devices")
    val devicesLayout: List<DeviceLayout>
)
