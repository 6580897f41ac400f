/*
 * One product family decoded by Gson; name and phasedOutFamily are nullable, so callers must
 * handle their absence.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductFamilyItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phasedOutFamily")
    val phasedOutFamily: Boolean?
) : Serializable
