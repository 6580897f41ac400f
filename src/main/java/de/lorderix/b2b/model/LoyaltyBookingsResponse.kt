/*
 * Loyalty summary parsed by Gson: score totals, a main-account flag and the last logon timestamp
 * kept as an unparsed String. Only bookings is nullable, so callers must handle a missing list.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyBookingsResponse(
    @SerializedName("LastLogOnTimestamp")
    val lastLogOnTimestamp: String,
    @SerializedName("ScoreSum")
    val scoreSum: Int,
    @SerializedName("ScoreSumCredits")
    val scoreSumCredits: Int,
    @SerializedName("ScoreSumDebits")
    val scoreSumDebits: Int,
    @SerializedName("IsMainAccount")
    val isMainAccount: Boolean,
    @SerializedName("bookings")
    val bookings: List<BookingItem>?

) : Serializable
