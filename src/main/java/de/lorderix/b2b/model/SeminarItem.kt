/*
 * A seminar as Gson reads it from the seminar list; category is required, while every other field
 * may be null.
 */
package de.lorderix.b2b.model

import android.text.Html

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SeminarItem(
    @SerializedName("category")
    val category: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("links")
    val links: List<LinkItem>?
) : Serializable {
    /**
     * Parses the HTML content again on each read; a null content gives an empty text.
     */
    val formattedContent: CharSequence
        @Suppress("DEPRECATION")
        get() = content?.let { Html.fromHtml(it) } ?: ""
}
