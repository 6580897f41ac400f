/*
 * Groups a user, their company and a nullable account manager into one record that Gson maps from
 * JSON and Java can serialize.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Customer(
        @SerializedName("user")
        val user: UserRegistrationInfo,

        @SerializedName("customer")
        val customer: Company,

        @SerializedName("accountManager")
        val accountManager: AccountManager?
) : Serializable
