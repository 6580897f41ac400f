package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents an individual item in the product group
 */
data class ProductGroupItem(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("name")
    val name: String?
) : Serializable
