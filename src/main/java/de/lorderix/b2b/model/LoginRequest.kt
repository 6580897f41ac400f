/*
 * Login credentials for Gson; @Expose matters only if Gson excludes unannotated fields.
 */
package de.lorderix.b2b.model

import com.google.gson.annotations.Expose

data class LoginRequest(
    @Expose var username: String = "",
    @Expose var passwordEncrypted: String = ""
)
