/*
 * Resumes the suspended command wait with the first broadcast intent received, and ignores any
 * later ones through the shared flag.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ConnectViewModelSendCommandReceiver(private val resumed: Ref.BooleanRef, private val continuation: Continuation<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A continuation must not be resumed twice, so only the first broadcast counts.
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(intent)
        }
    }
}
