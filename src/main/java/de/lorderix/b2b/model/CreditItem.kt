/*
 * Gson model of one credit entry, with its product link, scores and amount, read from capitalised
 * JSON keys.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields are non-null types, but Gson fills them by reflection, so a key missing from the JSON
 * leaves null there.
 */
data class CreditItem(
    @SerializedName("CreditPublicId")
    val creditPublicId: String,
    @SerializedName("ProductPublicId")
    val productPublicId: String,
    @SerializedName("ScoreUnit")
    val scoreUnit: Double,
    @SerializedName("Score")
    val score: Double,
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("ProductMetadata")
    val productMetadata: ProductMetadataItem,
    @SerializedName("Purpose")
    val purpose: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Identifier")
    val identifier: String
) : Serializable
