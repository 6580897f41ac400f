/*
 * Pairs a facet field with the text to filter it by.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Shares the key "facetField" with FacetFieldArray.
 */
data class FacetQueryArray(
    @SerializedName("facetField")
    val facetField: String,
    @SerializedName("filterText")
    val filterText: String
) : Serializable
