package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

import fi.velnovik.taelekblelibrary.VelnovikService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers a receiver for the login success and fail broadcasts, logs in
 * with [password] and suspends until the receiver resumes with the result.
 * Throws when [password] is null.
 */
internal suspend fun ConnectViewModel.awaitLoginResult(
    watcher: Ref.ObjectRef<BroadcastReceiver?>,
    service: VelnovikService,
    password: String?,
    resumed: Ref.BooleanRef
): Boolean = suspendCancellableCoroutine { continuation ->
    val receiver = LoginReceiver(resumed, this, continuation)
    // Set before registering, so the caller can unregister this receiver however the wait ends.
    watcher.element = receiver
    val filter = IntentFilter().apply {
        addAction("fi.velnovik.taelekblelibrary.ACTION_LOGIN_SUCCESS")
        addAction("fi.velnovik.taelekblelibrary.ACTION_LOGIN_FAIL")
    }
    // Android 13 and later require runtime receivers to declare export status; these actions stay
    // in-app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, filter)
    }
    // The command is sent only after the receiver is registered, so a fast result broadcast is not
    // missed. A null password throws from inside this block.
    service.login(password ?: throw Exception("password is null"))
}
