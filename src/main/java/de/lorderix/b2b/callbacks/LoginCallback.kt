/*
 * Reports a login outcome, either plain success or failure with a throwable.
 */
package de.lorderix.b2b.callbacks

interface LoginCallback {
    fun onLoginSuccess()
    fun onLoginFailed(throwable: Throwable)
}
