/*
 * Reports a refresh-token outcome, and both branches pass a navigate flag.
 */
package de.lorderix.b2b.callbacks

interface RefreshTokenCallback {
    fun onRefreshTokenSuccess(navigate : Boolean)
    fun onRefreshTokenFailed(navigate: Boolean)
}
