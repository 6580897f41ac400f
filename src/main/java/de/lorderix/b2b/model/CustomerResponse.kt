/*
 * Pairs a JSON list of customer entries with a separate size field, which Gson reads from the JSON
 * and does not compute from the list.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerResponse(
        @SerializedName("customers")
        val customers: List<CustomerItem>,

        @SerializedName("size")
        val size: Int
) : Serializable
