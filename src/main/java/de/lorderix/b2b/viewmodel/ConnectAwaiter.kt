/*
 * Turns the library's broadcast-based connect into a suspending call. A ConnectReceiver is
 * registered for the parameter-time-write success action, and only then is the connect request
 * sent. When that broadcast arrives, the receiver resumes the coroutine with true.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.core.content.ContextCompat

import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

class ConnectAwaiter(
    private val watcher: Ref.ObjectRef<BroadcastReceiver?>,
    private val viewModel: ConnectViewModel,
    private val velnovikService: VelnovikService,
    private val velnovikPeripheral: VelnovikPeripheral,
    private val resumed: Ref.BooleanRef
) {
    // Suspends until the peripheral reports that the parameter time was written after connecting.
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        watcher.element = ConnectReceiver(resumed, viewModel, cont)
        ContextCompat.registerReceiver(
            viewModel.context, watcher.element, IntentFilter("fi.velnovik.taelekblelibrary.ACTION_PARAM_TIME_WRITE_SUCCESS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The connect request comes after registration so that a quick success broadcast cannot
        // arrive before anything listens.
        velnovikService.connect(velnovikPeripheral)
    }
}
