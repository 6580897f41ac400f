/*
 * Turns a parameter write on a VelnovikService into a suspending call. A receiver for the
 * write-success broadcast is registered first and then the value is written. The coroutine resumes
 * from whichever side sets the shared resumed flag first.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat

import de.lorderix.b2b.model.ConnectListItem

import fi.velnovik.taelekblelibrary.VelnovikService

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Writes the configured parameter and suspends until the service broadcasts a successful write.
 * Resumes with false right away if the value type can't be written.
 */
suspend fun ConnectViewModel.awaitWriteParameter(
    watcher: Ref.ObjectRef<BroadcastReceiver?>,
    config: ConnectListItem.Value<*>,
    service: VelnovikService,
    resumed: Ref.BooleanRef,
): Boolean = suspendCancellableCoroutine { continuation ->
    val writeReceiver = ParameterWriteReceiver(resumed, continuation)
    watcher.element = writeReceiver
    // Registered before the write so that a success broadcast sent right after it is not missed.
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within this app.
    ContextCompat.registerReceiver(
        context,
        writeReceiver,
        IntentFilter("fi.velnovik.taelekblelibrary.ACTION_PARAM_WRITE_SUCCESS"),
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
    val value = config.paramValue
    if (value is String) {
        service.writeParameter(config.parameter, value)
    } else if (value is Int) {
        service.writeParameter(config.parameter, value)
    } else {
        // Checked because resuming a continuation a second time throws IllegalStateException.
        if (!resumed.element) {
            resumed.element = true
            Log.w(ConnectViewModel.TAG, "Unknown value type for writing parameter.")
            continuation.resume(false)
        }
    }
}
