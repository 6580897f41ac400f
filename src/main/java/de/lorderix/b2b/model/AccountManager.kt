/*
 * Gson-mapped, Serializable record of an account manager's salutation, name, phone and mail, each
 * a non-null String bound to its JSON key.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountManager(
    @SerializedName("salutation")
    val salutation: String,

    @SerializedName("firstname")
    val firstname: String,

    @SerializedName("lastname")
    val lastname: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("mail")
    val mail: String
): Serializable
