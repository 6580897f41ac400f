/*
 * Pairs nested person details under the JSON key "user" with required company and address strings;
 * Gson maps each field by its SerializedName key, and Serializable permits Java serialization.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRegistrationConstructor(
    @SerializedName("user")
    val user: UserRegistrationInfo,
    @SerializedName("companyname")
    val companyname: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("zip")
    val zip: String,
    @SerializedName("officePhone")
    val officePhone: String) : Serializable
