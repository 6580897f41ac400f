package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import fi.velnovik.taelekblelibrary.VelnovikService
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until log rows are read.
 *
 * A broadcast receiver for the log rows read action is registered and stored in
 * [watcher], then log reading is started on [service]. The coroutine resumes
 * with the first broadcast received; [resumed] tracks whether that already happened.
 */
internal suspend fun ConnectViewModel.awaitLogRowsRead(
    watcher: Ref.ObjectRef<BroadcastReceiver?>,
    service: VelnovikService,
    resumed: Ref.BooleanRef
): Intent {
    return suspendCancellableCoroutine { continuation ->
        watcher.element = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the first broadcast resumes the coroutine, because resuming twice would
                // throw.
                if (!resumed.element) {
                    resumed.element = true
                    continuation.resume(intent)
                }
            }
        }

        val filter = IntentFilter().apply {
            // Only this action is awaited, and the Intent returned is the first one received.
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOG_ROWS_READ")
        }
        // On Android 13 and later the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(watcher.element, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(watcher.element, filter)
        }
        // Reading starts after the receiver is registered, so an early broadcast is still caught.
        service.startReadingLogs()
    }
}
