/*
 * Gson model of an item and its child links; only bomId is declared non-null, so callers must
 * check code, itemName, itemThumbnail and childLinks for null.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductItemBomResponse(
	@field:SerializedName("bomId")
	val bomId: String,

	@field:SerializedName("code")
	val code: String?,

	@field:SerializedName("itemName")
	val itemName: String?,

	@field:SerializedName("itemThumbnail")
	val itemThumbnail: String?,

	@field:SerializedName("childLinks")
	val childLinks: List<ProductItemBomChildsResponse>?


) : Serializable
