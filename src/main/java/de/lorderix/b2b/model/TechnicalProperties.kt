package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Technical properties of a product.
 *
 * @property itemBackflowPrevention The backflow prevention.
 * @property itemConnectionSize The connection size.
 * @property itemDiameter The diameter.
 * @property itemDNSize The DN size.
 * @property itemHandShowerSize The hand shower size.
 * @property itemHotWaterSupply The hot water supply.
 * @property itemInstallationDepth The installation depth.
 * @property itemInstallationWidth The installation width.
 * @property itemLengthHeight The length height.
 * @property itemMaterial The material.
 * @property itemOperatingVoltage The operating voltage.
 * @property itemProjection The projection.
 * @property itemSalesPackageExternalDimensions The sales package external dimensions.
 * @property itemSalesPackageWeight The sales package weight.
 * @property itemShowerHeadSize The shower head size.
 * @property itemSwivelRange The swivel range.
 * @property itemWorkingPressure The working pressure.
 * @property itemWrenchSize The wrench size.
 */
data class TechnicalProperties(
    @SerializedName("itemBackflowPrevention")
    val itemBackflowPrevention: String,
    @SerializedName("itemConnectionSize") val itemConnectionSize: String,
    @SerializedName("itemDiameter") val itemDiameter: String,
    @SerializedName("itemDNSize") val itemDNSize: String,
    @SerializedName("itemHandShowerSize") val itemHandShowerSize: String,
    @SerializedName("itemHotWaterSupply") val itemHotWaterSupply: String,
    @SerializedName("itemInstallationDepth") val itemInstallationDepth: String,
    @SerializedName("itemInstallationWidth") val itemInstallationWidth: String,
    @SerializedName("itemLengthHeight") val itemLengthHeight: String,
    @SerializedName("itemMaterial") val itemMaterial: String,
    @SerializedName("itemOperatingVoltage") val itemOperatingVoltage: String,
    @SerializedName("itemProjection") val itemProjection: String,
    @SerializedName("itemSalesPackageExternalDimensions") val itemSalesPackageExternalDimensions: String,
    @SerializedName("itemSalesPackageWeight") val itemSalesPackageWeight: String,
    @SerializedName("itemShowerHeadSize") val itemShowerHeadSize: String,
    @SerializedName("itemSwivelRange") val itemSwivelRange: String,
    @SerializedName("itemWorkingPressure") val itemWorkingPressure: String,
    @SerializedName("itemWrenchSize") val itemWrenchSize: String,
) : Serializable
