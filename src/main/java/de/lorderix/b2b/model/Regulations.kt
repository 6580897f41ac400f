/*
 * Holds an item's regulatory data (EMC directive, EN standard, noise classes and protection class)
 * as Gson-mapped strings.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All six fields are non-nullable strings under JSON keys matching their names.
 */
data class Regulations(
    @SerializedName("itemEMCDirective")
    val itemEMCDirective: String,
    @SerializedName("itemENStandard")
    val itemENStandard: String,
    @SerializedName("itemNoiseClass")
    val itemNoiseClass: String,
    @SerializedName("itemNoiseClass02ls")
    val itemNoiseClass02ls: String,
    @SerializedName("itemNoiseClass03ls")
    val itemNoiseClass03ls: String,
    @SerializedName("itemProtectionClass")
    val itemProtectionClass: String
) : Serializable
