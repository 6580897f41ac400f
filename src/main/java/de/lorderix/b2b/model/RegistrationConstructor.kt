/*
 * Gson-mapped registration payload, also Java-Serializable, pairing a required mode and user
 * record with nullable business address and contact fields.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key companyname maps to companyName, and each business field is nullable, so it may be
 * left out.
 */
data class RegistrationConstructor(
    @SerializedName("mode")
    val mode: String,
    @SerializedName("user")
    val user: UserRegistrationInfo,
    // business fields
    @SerializedName("customerId")
    val customerId: String?,
    @SerializedName("companyname")
    val companyName: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("zip")
    val zip: String?,
    @SerializedName("officePhone")
    val officePhone: String?,
    @SerializedName("country")
    val country: String?
) : Serializable
