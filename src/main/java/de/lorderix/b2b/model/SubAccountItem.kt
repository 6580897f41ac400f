package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The colleague who made a booking; both names are empty for the caller's own bookings.
 */
data class SubAccountItem(
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String
) : Serializable
