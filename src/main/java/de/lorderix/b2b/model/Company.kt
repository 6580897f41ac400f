/*
 * Gson-mapped company record whose eight properties are all non-null strings covering name,
 * address, country, country UUID and office phone; Serializable, so a whole instance can be handed
 * between components.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Company @JvmOverloads constructor(
    @SerializedName("id")
    val id : String,

    @SerializedName("companyname")
    val companyname : String,

    @SerializedName("street")
    val street : String,

    @SerializedName("city")
    val city : String,

    @SerializedName("zip")
    val zip :String,

    @SerializedName("country")
    val country : String,

    @SerializedName("countryUUID")
    val countryUUID :String,

    @SerializedName("officePhone")
    val officePhone : String
) : Serializable
