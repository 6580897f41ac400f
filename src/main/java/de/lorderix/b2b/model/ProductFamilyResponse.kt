/*
 * List of product families plus a size field read from JSON, not computed from the list.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductFamilyResponse(
    @SerializedName("productFamilies")
    val productFamilies: List<ProductFamilyItem>,
    @SerializedName("size")
    val size: Int
) : Serializable
