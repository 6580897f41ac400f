/*
 * Holds one customer entry's id, company name, street, zip, city and office phone, each a non-null
 * string that Gson reads from the matching JSON key.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerItem(
        @SerializedName("id")
        val id: String,

        @SerializedName("companyname")
        val companyname: String,

        @SerializedName("street")
        val street: String,

        @SerializedName("zip")
        val zip: String,

        @SerializedName("city")
        val city: String,

        @SerializedName("officePhone")
        val officePhone: String
) : Serializable
