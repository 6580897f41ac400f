/*
 * Turns the library's disconnect into a suspending call. A DisconnectReceiver is registered for
 * the GATT-disconnected action, and then disconnect is requested. The receiver resumes the
 * coroutine with true when that broadcast arrives.
 */
package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.core.content.ContextCompat

import fi.velnovik.taelekblelibrary.VelnovikService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

class DisconnectAwaiter(
    private val watcher: Ref.ObjectRef<BroadcastReceiver?>,
    private val viewModel: ConnectViewModel,
    private val velnovikService: VelnovikService,
    private val resumed: Ref.BooleanRef
) {
    // Suspends until the GATT connection reports that it has been closed.
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        watcher.element = DisconnectReceiver(viewModel, resumed, cont)
        ContextCompat.registerReceiver(
            viewModel.context, watcher.element, IntentFilter("fi.velnovik.taelekblelibrary.ACTION_GATT_DISCONNECTED"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Disconnect is requested after registration so that the disconnected broadcast cannot
        // come before anything listens.
        velnovikService.disconnect()
    }
}
