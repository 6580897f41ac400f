/*
 * Shows an AlertDialog and suspends until the user presses the positive button, which returns
 * true, or the negative one, which returns false; cancelling the dialog cancels the coroutine, and
 * cancelling the coroutine dismisses the dialog.
 */
@file:JvmName("AlertDialogKt")

package de.lorderix.b2b.extension

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AlertDialog.await(positiveText: String, negativeText: String? = null): Boolean {
    return suspendCancellableCoroutine { cont ->
        val listener = DialogInterface.OnClickListener { _, i ->
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> cont.resume(false)

                DialogInterface.BUTTON_POSITIVE -> cont.resume(true)
            }
        }
        setButton(DialogInterface.BUTTON_POSITIVE, positiveText, listener)
        negativeText?.let {
            setButton(DialogInterface.BUTTON_NEGATIVE, it, listener)
        }
        // On dialog cancel the caller gets a CancellationException instead of false.
        setOnCancelListener { cont.cancel() }
        cont.invokeOnCancellation { dismiss() }

        show()
    }
}
