/*
 * Gson fills resources from the JSON key spelled ressources. Every property is nullable, so an
 * absent key yields null.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BomItem(
    @SerializedName("displayName")
    val displayName: ProductName?,
    @SerializedName("parentProducts")
    val parentProducts: List<BomParents>?,
    @SerializedName("ressources")
    val resources: List<ResourceItem>?
):Serializable
