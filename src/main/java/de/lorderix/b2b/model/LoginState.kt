/*
 * Four singleton login states; sealed, so an exhaustive when needs no else.
 */
package de.lorderix.b2b.model

sealed class LoginState {
    object LoggedIn : LoginState()
    object Pending : LoginState()
    object LoggedOut : LoginState()
    object Error : LoginState()
}
