/*
 * Gson-mapped classification entry with the same id and nullable name shape as CategoryItem.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClassificationItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?
) : Serializable
