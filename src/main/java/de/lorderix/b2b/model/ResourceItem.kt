/*
 * Describes a resource read from JSON by URL, MIME type, type and subtype, plus an optional video
 * URL, where every field is nullable.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResourceItem(
    @SerializedName("url")
    val url: String?,
    @SerializedName("mimeType")
    val mimeType: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("subType")
    val subType: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?
) : Serializable
