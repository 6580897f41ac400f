/*
 * Gson model for one element of ProductItemBomResponse.childLinks, with each annotation placed on
 * the backing field so Gson binds the JSON key there.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * sortOrder is text, so comparing values orders "10" before "9".
 */
data class ProductItemBomChildsResponse(

	@field:SerializedName("code")
	val code: String,

	@field:SerializedName("itemName")
	val itemName: String,

	@field:SerializedName("itemThumbnail")
	val itemThumbnail: String,

	@field:SerializedName("childEntityId")
	val childEntityId: String,

	@field:SerializedName("sortOrder")
	val sortOrder: String,

	@field:SerializedName("bomNumber")
	val bomNumber: String,

	@field:SerializedName("type")
	val type: String

):Serializable
