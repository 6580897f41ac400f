/*
 * Resumes a suspended parameter write with true when a broadcast arrives. It shares a flag with
 * the caller so the continuation resumes at most once.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ParameterWriteReceiver(private val resumed: Ref.BooleanRef, private val continuation: Continuation<Boolean>) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any broadcast after the first one is ignored.
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(true)
        }
    }
}
