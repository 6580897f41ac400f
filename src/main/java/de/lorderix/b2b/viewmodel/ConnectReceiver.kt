/*
 * Handles the parameter-time-write success broadcast by posting Connected to the view model and
 * completing the waiting connect coroutine with true.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.lorderix.b2b.model.ConnectionState

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ConnectReceiver(
    private val resumed: Ref.BooleanRef,
    private val viewModel: ConnectViewModel,
    private val continuation: Continuation<Boolean>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "fi.velnovik.taelekblelibrary.ACTION_PARAM_TIME_WRITE_SUCCESS" -> if (!resumed.element) {
                // Setting the shared flag first turns later duplicate broadcasts into no-ops,
                // because a continuation may be resumed only once.
                resumed.element = true
                viewModel._connectionState.postValue(ConnectionState.Connected)
                continuation.resume(true)
            }
        }
    }
}
