/*
 * Wraps a single keycloakId string taken from JSON by Gson, and is Java-serializable.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRegistrationResult(
    @SerializedName("keycloakId")
    val keycloakId: String) : Serializable
