/*
 * Holds one booking from the bookings response, which Gson fills by mapping capitalized JSON keys
 * to camelCase properties. Subaccount and credit details come as nested SubAccountItem and
 * CreditItem objects, and timestamps stay raw strings.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

///////////////////////////////////////////////////////////////////////////
// Bookings response
///////////////////////////////////////////////////////////////////////////

data class BookingItem(
    @SerializedName("BookingPublicId")
    val bookingPublicId: String,
    @SerializedName("BookingStatusId")
    val bookingStatusId: String,
    @SerializedName("ParticipantPublicId")
    val participantPublicId: String,
    @SerializedName("SubAccount")
    val subAccount: SubAccountItem,
    @SerializedName("LastChangeTimestamp")
    val lastChangeTimestamp: String,
    @SerializedName("CreateTimestamp")
    val createTimestamp: String,
    @SerializedName("RegistrationTimestamp")
    val registrationTimestamp: String,
    @SerializedName("BookingTimestamp")
    val bookingTimestamp: String,
    @SerializedName("BookingType")
    val bookingType: String,
    @SerializedName("Purpose")
    val purpose: String,
    @SerializedName("Score")
    val score: Double,
    @SerializedName("Credit")
    val credit: CreditItem
) : Serializable {
    /**
     * toInt truncates toward zero rather than rounding, so a score of 7.9 gives "7", -2.5 gives
     * "-2" and NaN gives "0".
     */
    fun getScoreString(): String = score.toInt().toString()
}
