/*
 * Holds tokens in memory only; cleanToken clears the access token but leaves refreshToken set.
 */
package de.lorderix.b2b.backend

object Token {
    var accessToken: String? = null
    var refreshToken: String? = null

    fun cleanToken() {
        accessToken = null
    }
}
