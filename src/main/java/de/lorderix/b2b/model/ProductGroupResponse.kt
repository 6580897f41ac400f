package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Top-level response model for product group data
 */
data class ProductGroupResponse(
    @SerializedName("productGroups")
    val productGroups: List<ProductGroupItem>,
    
    @SerializedName("size")
    val size: Int
) : Serializable
