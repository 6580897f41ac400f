/*
 * Holds one news entry decoded by Gson, where every field but the id may be null, and derives
 * display text for its date and HTML content.
 */
package de.lorderix.b2b.model

import android.text.Html

import com.google.gson.annotations.SerializedName

import de.lorderix.b2b.extension.formatLongStringAsDate

import java.io.Serializable

data class NewsItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("date")
    val date: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("category")
    val category: String?
) : Serializable {
    /**
     * An empty string when date is null; otherwise the result of formatLongStringAsDate.
     */
    val formattedDate: String
        get() = date?.formatLongStringAsDate() ?: ""

    val formattedContent: CharSequence
        /**
         * The single-argument Html.fromHtml overload is deprecated, hence the suppression; null
         * content yields an empty string.
         */
        @Suppress("DEPRECATION")
        get() = content?.let { Html.fromHtml(it) } ?: ""
}
