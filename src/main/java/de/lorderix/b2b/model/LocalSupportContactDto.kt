/*
 * Groups three support contacts read by Gson from fixed JSON keys; its Serializable contract needs
 * LocalSupportContactItem to be Serializable too.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocalSupportContactDto(
    @SerializedName("repplumberInstallerContact") val repplumberInstallerContact: LocalSupportContactItem,
    @SerializedName("wholesalerContact") val wholesalerContact: LocalSupportContactItem,
    @SerializedName("repprojectBusinessContact") val repprojectBusinessContact: LocalSupportContactItem
) : Serializable
