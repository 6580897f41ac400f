/*
 * Completes a waiting login coroutine from the library's login broadcasts. Success posts LoggedIn,
 * clears the stored password and resumes with true. Failure posts Error and resumes with an
 * exception.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.lorderix.b2b.model.LoginState

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class LoginReceiver(
    private val resumed: Ref.BooleanRef,
    private val viewModel: ConnectViewModel,
    private val continuation: Continuation<Boolean>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "fi.velnovik.taelekblelibrary.ACTION_LOGIN_SUCCESS" -> if (!resumed.element) {
                // The shared flag lets whichever of success or fail arrives first decide the
                // outcome, and any broadcast after that is ignored.
                resumed.element = true
                viewModel._loginState.postValue(LoginState.LoggedIn)
                // On failure the password is kept.
                viewModel.password = ""
                continuation.resume(true)
            }
            "fi.velnovik.taelekblelibrary.ACTION_LOGIN_FAIL" -> if (!resumed.element) {
                resumed.element = true
                viewModel._loginState.postValue(LoginState.Error)
                continuation.resumeWithException(Exception("Login failed"))
            }
        }
    }
}
