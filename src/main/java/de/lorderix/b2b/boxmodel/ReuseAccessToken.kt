/*
 * Pairs a token string with an id, which the one-argument constructor leaves at zero.
 */
package de.lorderix.b2b.boxmodel

data class ReuseAccessToken(
    var id: Long = 0,
    var tokenValue: String = ""
){
    constructor(tokenValue: String) : this() {
        this.tokenValue = tokenValue
    }
}
