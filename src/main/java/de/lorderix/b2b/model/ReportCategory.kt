/*
 * Keyed report category whose optional attributes list holds ReportItem entries.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

data class ReportCategory(
    @SerializedName("key")
    val key: String,
    @SerializedName("attributes")
    val attributes: List<ReportItem>?
)
