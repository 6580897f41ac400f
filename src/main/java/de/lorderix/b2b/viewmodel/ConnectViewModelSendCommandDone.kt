/*
 * Adapts an optional callback to a function; invoking it with null callback does nothing.
 */
package de.lorderix.b2b.viewmodel

internal class ConnectViewModelSendCommandDone(private val onDone: (() -> Unit)?) : () -> Unit  {
    override fun invoke() {
        onDone?.invoke()
    }
}
