/*
 * Holds a set of approval and certificate entries read from JSON, one String property per entry.
 * Each @SerializedName fixes the JSON key Gson reads and writes, so a Kotlin property can be
 * renamed without changing the wire format. Serializable lets instances be passed or stored as
 * serialized objects.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All nineteen properties are non-null Strings with no defaults, so building one in Kotlin needs
 * every value. The data class derives equals, hashCode, copy and componentN from all of them in
 * declaration order.
 */
data class ApprovalsTypeApprovals(
    @SerializedName("itemApprovalACS")
    val itemApprovalACS: String,
    @SerializedName("itemApprovalCSTB")
    val itemApprovalCSTB: String,
    @SerializedName("itemApprovalGDVDanmark")
    val itemApprovalGDVDanmark: String,
    @SerializedName("itemApprovalSVGW")
    val itemApprovalSVGW: String,
    @SerializedName("itemApprovalWRAS")
    val itemApprovalWRAS: String,
    @SerializedName("itemCEApproval")
    val itemCEApproval: String,
    @SerializedName("itemCertificatesGlobalMark")
    val itemCertificatesGlobalMark: String,
    @SerializedName("itemSintefCertificate")
    val itemSintefCertificate: String,
    @SerializedName("itemSTFCertificate")
    val itemSTFCertificate: String,
    @SerializedName("itemTypeApprovalABP")
    val itemTypeApprovalABP: String,
    @SerializedName("itemTypeApprovalDVGW")
    val itemTypeApprovalDVGW: String,
    @SerializedName("itemTypeApprovalEAC")
    val itemTypeApprovalEAC: String,
    @SerializedName("itemTypeApprovalKIWA")
    val itemTypeApprovalKIWA: String,
    @SerializedName("itemTypeApprovalKIWASwedcert")
    val itemTypeApprovalKIWASwedcert: String,
    @SerializedName("itemTypeApprovalMCA")
    val itemTypeApprovalMCA: String,
    @SerializedName("itemTypeApprovalSEEnergyMark")
    val itemTypeApprovalSEEnergyMark: String,
    @SerializedName("itemTypeApprovalSETypeApproval")
    val itemTypeApprovalSETypeApproval: String,
    @SerializedName("itemTypeApprovalTUV")
    val itemTypeApprovalTUV: String,
    @SerializedName("itemVACertificate")
    val itemVACertificate: String
):Serializable
