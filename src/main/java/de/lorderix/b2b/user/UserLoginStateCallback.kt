/*
 * Gets true on login and false on logout from UserReception notifications.
 */
package de.lorderix.b2b.user

public interface UserLoginStateCallback {
    fun onUserLoginStateChanged(loggedIn: Boolean)
}
