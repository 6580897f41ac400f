/*
 * Holds the filters of a product search that Gson writes as JSON under each SerializedName key;
 * every property has a default, so a caller sets only the filters it needs.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults send an empty query, empty filter lists and a size of 100.
 */
data class ProductSearchMWConstructor(
    @SerializedName("searchQuery")
    val searchQuery: String = "",
    @SerializedName("itemGroups")
    val itemGroups: List<String> = listOf(),
    @SerializedName("itemCategories")
    val itemCategories: List<String> = listOf(),
    @SerializedName("itemClasses")
    val itemClasses: List<String> = listOf(),
    @SerializedName("itemFamilies")
    val itemFamilies: List<String> = listOf(),
    @SerializedName("itemTypes")
    val itemTypes: List<String> = listOf(),
    @SerializedName("size")
    val size: Int = 100
) : Serializable {
}
