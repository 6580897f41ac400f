/*
 * Carries the customer and user CRM identifiers, both declared non-null, read by Gson.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CRM(
    @SerializedName("customerCRMId")
    val customerCRMId: String,
    @SerializedName("userCRMId")
    val userCRMId: String
) : Serializable
