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
 * Suspends until the password change completes.
 *
 * A broadcast receiver for the password change success and failure actions is
 * registered and stored in [watcher], then the change is started on [service].
 * The coroutine resumes with the first broadcast received; [resumed] tracks
 * whether that already happened.
 *
 * @return the broadcast Intent reporting success or failure
 */
internal suspend fun ConnectViewModel.awaitPasswordChangeResult(
    watcher: Ref.ObjectRef<BroadcastReceiver?>,
    service: VelnovikService,
    newPassword: String,
    resumed: Ref.BooleanRef
): Intent {
    return suspendCancellableCoroutine { continuation ->
        watcher.element = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Guard against double-resume (would throw exception)
                if (!resumed.element) {
                    // This is set before resuming, so a later success or failure broadcast is
                    // ignored.
                    resumed.element = true
                    continuation.resume(intent)
                }
            }
        }

        // One receiver handles both outcomes, and the first broadcast to arrive decides the
        // result.
        val filter = IntentFilter().apply {
            addAction("fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS")
            addAction("fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL")
        }
        // From Android 13 an export flag can be passed, and RECEIVER_NOT_EXPORTED stops other apps
        // from sending these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(watcher.element, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(watcher.element, filter)
        }
        // The change starts only after registration, so a fast reply cannot be missed.
        service.changePassword(newPassword)
    }
}
