package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The CRM result of a user registration.
 *
 * @property accountId The account id.
 */
data class UserRegistrationCRMResult(
    @SerializedName("accountId")
    val accountId: String,
) : Serializable
