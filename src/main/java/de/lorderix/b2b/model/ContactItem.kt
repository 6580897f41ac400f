/*
 * One contact entry that Gson reads from the JSON keys title, phone, mobile and email; any of them
 * may be null.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("email")
    val email: String?
) : Serializable
