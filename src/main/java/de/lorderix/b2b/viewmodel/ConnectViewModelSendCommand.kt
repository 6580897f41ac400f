package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText

import fi.velnovik.taelekblelibrary.CommandType
import fi.velnovik.taelekblelibrary.VelnovikService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Sends [command] and waits up to [timeout] ms for the command success or
 * fail broadcast, then shows the matching snackbar and calls [onSuccess] or
 * [onFail]. The result receiver is unregistered in every case.
 */
internal suspend fun ConnectViewModel.sendCommandAndAwait(
    service: VelnovikService,
    timeout: Long,
    command: CommandType,
    successMessageRes: Int,
    onSuccess: ((Intent) -> Unit)?,
    failMessageRes: Int,
    onFail: ((Intent) -> Unit)?
) {
    val resumed = Ref.BooleanRef()
    // Set by awaitCommandResult, so the finally block can unregister the exact receiver it
    // registered.
    val watcher: Ref.ObjectRef<BroadcastReceiver?> = Ref.ObjectRef()
    try {
        // On timeout, TimeoutCancellationException leaves this function, no callback or snackbar
        // runs, and the finally block still unregisters.
        val result = withTimeout(timeout) {
            awaitCommandResult(watcher, service, command, resumed)
        }
        // Only these two actions pass the receiver's filter.
        when (result.action) {
            "fi.velnovik.taelekblelibrary.ACTION_COMMAND_SUCCESS" -> {
                send(Message.Snackbar(ResourceText(successMessageRes)))
                onSuccess?.invoke(result)
            }
            "fi.velnovik.taelekblelibrary.ACTION_COMMAND_FAIL" -> {
                send(Message.Snackbar(ResourceText(failMessageRes)))
                onFail?.invoke(result)
            }
        }
    } finally {
        try {
            // If the wait failed before registering, the element is null. The `!!` then throws,
            // and that is logged like any unregister failure.
            context.unregisterReceiver(watcher.element!!)
        } catch (e: Exception) {
            Log.e(ConnectViewModel.TAG, "unregisterReceiver failed", e)
        }
    }
}

/**
 * Registers a receiver for the command success and fail broadcasts, sends
 * [command] and suspends until the receiver resumes with the received intent.
 */
private suspend fun ConnectViewModel.awaitCommandResult(
    watcher: Ref.ObjectRef<BroadcastReceiver?>,
    service: VelnovikService,
    command: CommandType,
    resumed: Ref.BooleanRef
): Intent = suspendCancellableCoroutine { continuation ->
    val receiver = ConnectViewModelSendCommandReceiver(resumed, continuation)
    watcher.element = receiver
    val filter = IntentFilter().apply {
        addAction("fi.velnovik.taelekblelibrary.ACTION_COMMAND_SUCCESS")
        addAction("fi.velnovik.taelekblelibrary.ACTION_COMMAND_FAIL")
    }
    // Android 13 and later require runtime receivers to declare export status; these actions stay
    // in-app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, filter)
    }
    // Sent only after registration, so a result that arrives quickly is still received.
    service.sendTypedCommand(command)
}
