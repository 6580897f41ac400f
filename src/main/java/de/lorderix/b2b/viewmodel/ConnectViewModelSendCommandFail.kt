/*
 * Adapts an optional fail callback to a no-argument function that passes a null intent.
 */
package de.lorderix.b2b.viewmodel

import android.content.Intent

internal class ConnectViewModelSendCommandFail(private val onFail: ((Intent?) -> Unit)?) : () -> Unit  {
    override fun invoke() {
        onFail?.invoke(null)
    }
}
