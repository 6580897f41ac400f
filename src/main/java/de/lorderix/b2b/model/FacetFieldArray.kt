/*
 * Pairs a facet field name with the list of values reported for it.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Order of values follows the JSON array as Gson reads it.
 */
data class FacetFieldArray(
    @SerializedName("facetField")
    val facetField: String,
    @SerializedName("values")
    val values: List<FacetValues>
) : Serializable
