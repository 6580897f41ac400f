/*
 * Holds a device's push token, model, OS version, platform and notification category choices,
 * mapped to and from JSON by Gson using the keys in each annotation.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable; only the two category UUID lists are var, so they can be replaced after
 * construction.
 */
data class DeviceToUpdate(
    @SerializedName("pushToken")
    val pushToken: String?,
    @SerializedName("deviceModel")
    val deviceModel: String?,
    @SerializedName("deviceOSVersion")
    val deviceOSVersion: String?,
    @SerializedName("devicePlatform")
    val devicePlatform: String?,
    @SerializedName("enabledCategoryUUIDs")
    var enabledCategoryUUIDs: List<String>?,
    @SerializedName("disabledCategoryUUIDs")
    var disabledCategoryUUIDs: List<String>?
) : Serializable
