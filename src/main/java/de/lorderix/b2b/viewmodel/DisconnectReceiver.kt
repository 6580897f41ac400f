/*
 * Handles the GATT-disconnected broadcast by publishing Disconnected and completing the waiting
 * disconnect coroutine with true.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.lorderix.b2b.model.ConnectionState

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class DisconnectReceiver(
    private val viewModel: ConnectViewModel,
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<Boolean>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "fi.velnovik.taelekblelibrary.ACTION_GATT_DISCONNECTED" -> {
                // The state is posted on every disconnect broadcast, even after resuming, so
                // observers still see later disconnects. Only the resume is guarded by the shared
                // flag.
                viewModel._connectionState.postValue(ConnectionState.Disconnected)
                if (!resumed.element) {
                    resumed.element = true
                    continuation.resume(true)
                }
            }
        }
    }
}
