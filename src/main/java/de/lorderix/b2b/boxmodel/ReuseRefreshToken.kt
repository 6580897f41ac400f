/*
 * Holds a refresh token string with a numeric id that defaults to 0.
 */
package de.lorderix.b2b.boxmodel

data class ReuseRefreshToken(var id: Long = 0,
                        var tokenValue: String = "") {
    constructor(tokenValue: String) : this(0, tokenValue)
}
