/*
 * Immutable title-and-message pair with data-class equality and copy.
 */
package de.lorderix.b2b.error

data class ReadableError(val title: String, val message: String)
