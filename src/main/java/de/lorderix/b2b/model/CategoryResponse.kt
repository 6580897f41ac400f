/*
 * Wraps the category list together with a size that is read from JSON, not counted from the list.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryResponse(
    @SerializedName("productCategories")
    val productCategories: List<CategoryItem>,
    @SerializedName("size")
    val size: Int
) : Serializable
