package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

///////////////////////////////////////////////////////////////////////////
// BOM Parents response
///////////////////////////////////////////////////////////////////////////

data class BomParents(
    @SerializedName("displayName")
    val displayName: ProductName?,
    @SerializedName("itemThumbnail")
    val itemThumbnail: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemType")
    val itemType: String?,
    @SerializedName("itemFamily")
    val itemFamily: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("phasedOutProduct")
    val phasedOutProduct: Boolean = false
) : Serializable
