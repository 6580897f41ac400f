/*
 * Holds the reply to a loyalty booking: the booking, the scanned product, a validity flag and an
 * error message and code.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON keys start with capitals, so the SerializedName values, not the property names, decide
 * which fields are read.
 */
data class RegisterLoyaltyBookingsResponse(
    @SerializedName("Booking")
    val booking: BookingItem,
    @SerializedName("ScannedProduct")
    val scannedProduct: ScannedProduct,
    @SerializedName("IsValid")
    val isValid: Boolean,
    @SerializedName("ErrorMessage")
    val errorMessage: String,
    @SerializedName("ErrorCode")
    val errorCode: String
) : Serializable {
}
