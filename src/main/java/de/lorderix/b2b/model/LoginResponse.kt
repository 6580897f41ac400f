/*
 * Token reply whose property names equal the snake_case JSON keys; every parameter has a default,
 * so absent keys stay empty strings.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.Expose

data class LoginResponse(
    @Expose var access_token: String = "",
    @Expose var expires_in: String = "",
    @Expose var refresh_expires_in: String = "",
    @Expose var refresh_token: String = "",
    @Expose var token_type: String = "",
    @Expose var session_state: String = "",
    @Expose var scope: String = ""
)
