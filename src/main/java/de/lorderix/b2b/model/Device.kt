/*
 * Describes a device by id, model, OS version, push token, platform and a list of enabled category
 * UUIDs, all nullable and read from JSON by Gson.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * enabledCategoryUUIDs is the only var, so it can be reassigned after construction.
 */
data class Device(
        @SerializedName("deviceId")
        val deviceId: String?,

        @SerializedName("deviceModel")
        val deviceModel: String?,

        @SerializedName("deviceOSVersion")
        val deviceOSVersion: String?,

        @SerializedName("pushToken")
        val pushToken: String?,

        @SerializedName("devicePlatform")
        val devicePlatform: String?,

        @SerializedName("enabledCategoryUUIDs")
        var enabledCategoryUUIDs: List<String>?
):Serializable
