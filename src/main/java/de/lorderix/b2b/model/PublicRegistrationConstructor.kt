/*
 * Carries a public registration request: the person's details, contact data, login password and
 * the company address, each written under its SerializedName key.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the search constructor, no property has a default, so a caller must supply all thirteen
 * values.
 */
data class PublicRegistrationConstructor(
    @SerializedName("salutation")
    val salutation: String,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("mail")
    val mail: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("companyname")
    val companyname: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("zip")
    val zip: String,
    @SerializedName("officePhone")
    val officePhone: String
) : Serializable {
}
