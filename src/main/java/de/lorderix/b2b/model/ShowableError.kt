package de.lorderix.b2b.model

/**
 * A user-readable title and message for an error popup.
 */
class ShowableError(val title: String, val message: String)
