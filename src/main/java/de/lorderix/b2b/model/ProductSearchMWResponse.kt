/*
 * Carries one page of product search results parsed from JSON: the hits, the facets and the total
 * hit count.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only hits is a var, so the hit list can be replaced after parsing.
 */
data class ProductSearchMWResponse(
    @SerializedName("hits")
    var hits: List<ProductSearchHitsMWArray>,
    @SerializedName("facets")
    val facets: List<FacetFieldArray>,
    @SerializedName("totalHits")
    val totalHits: Int
) : Serializable
