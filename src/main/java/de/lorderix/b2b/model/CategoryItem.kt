/*
 * Gson-mapped product category with a required id and a name that may be null.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?
) : Serializable
