/*
 * Gson wrapper that reads the JSON categories array into ReportCategory entries.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

data class ReportCategories(
    @SerializedName("categories")
    val categories: List<ReportCategory>
)
