/*
 * Carries two string identifiers, one for the user and one for the customer, read by Gson from the
 * userCRMId and customerCRMId keys.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomersRegistrationResult(
        @SerializedName("userCRMId")
        val userCRMId: String,

        @SerializedName("customerCRMId")
        val customerCRMId: String

) : Serializable
