package de.lorderix.b2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user info.
 *
 * @property keycloakId The keycloak id.
 * @property userRegistrationInfo The user registration info.
 */
data class UserInfo(
    @SerializedName("keycloakId")
    val keycloakId: String,
    @SerializedName("user")
    val userRegistrationInfo: UserRegistrationInfo,
) : Serializable
