package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Detailed technical features of a product
 */
data class ProductFeatures(
    @SerializedName("itemAddionalFeatures")
    val itemAddionalFeatures: String,
    
    @SerializedName("itemAerator")
    val itemAerator: String,
    
    @SerializedName("itemConnection")
    val itemConnection: String,
    
    @SerializedName("itemDishwasherValve")
    val itemDishwasherValve: String,
    
    @SerializedName("itemDiverter")
    val itemDiverter: String,
    
    @SerializedName("itemElectronicParts")
    val itemElectronicParts: String,
    
    @SerializedName("itemExtensions")
    val itemExtensions: String,
    
    @SerializedName("itemFlow")
    val itemFlow: String,
    
    @SerializedName("itemHandShower")
    val itemHandShower: String,
    
    @SerializedName("itemIncluded")
    val itemIncluded: String,
    
    @SerializedName("itemLeverHandle")
    val itemLeverHandle: String,
    
    @SerializedName("itemMechanicalParts")
    val itemMechanicalParts: String,
    
    @SerializedName("itemMountingHoles")
    val itemMountingHoles: String,
    
    @SerializedName("itemNoIncluded")
    val itemNoIncluded: String,
    
    @SerializedName("itemNumberOfShowerSprays")
    val itemNumberOfShowerSprays: String,
    
    @SerializedName("itemPipes")
    val itemPipes: String,
    
    @SerializedName("itemShowerParts")
    val itemShowerParts: String,
    
    @SerializedName("itemShowerSpray")
    val itemShowerSpray: String,
    
    @SerializedName("itemSpecialFeatures")
    val itemSpecialFeatures: String,
    
    @SerializedName("itemSpoutType")
    val itemSpoutType: String,
    
    @SerializedName("itemSurfaceTreatment")
    val itemSurfaceTreatment: String,
    
    @SerializedName("itemTemperature")
    val itemTemperature: String
) : Serializable
