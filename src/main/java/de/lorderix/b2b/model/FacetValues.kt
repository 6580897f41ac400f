/*
 * One facet value paired with its integer count of results, for example value "red" with
 * resultCount 5.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacetValues(
    @SerializedName("value")
    val value: String,
    @SerializedName("resultCount")
    val resultCount: Int
) : Serializable
