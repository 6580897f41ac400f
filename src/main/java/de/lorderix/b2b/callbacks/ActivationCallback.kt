/*
 * Defines one callback that is invoked once activation is done.
 */
package de.lorderix.b2b.callbacks

interface ActivationCallback {
    fun onActivationDone()
}
