/*
 * Holds nullable title, image and link strings; image is read from the JSON key "description".
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LinkItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val image: String?,
    @SerializedName("link")
    val link: String?
) : Serializable
