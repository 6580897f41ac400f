/*
 * Keyed report entry with a nullable list of ConnectReportClass classes.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

data class ReportItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("classes")
    val classes: List<ConnectReportClass>?
)
