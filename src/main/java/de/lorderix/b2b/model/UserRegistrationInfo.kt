/*
 * Holds one person's registration details as JSON fields named by SerializedName; every field is
 * nullable, so keys missing from the input stay null, and position is read as a number rather than
 * text.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRegistrationInfo(
    @SerializedName("keycloakId")
    val keycloakId: String?,
    @SerializedName("salutation")
    val salutation: String?,
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("mail")
    val mail: String?) : Serializable
