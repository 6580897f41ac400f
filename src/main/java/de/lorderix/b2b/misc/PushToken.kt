package de.lorderix.b2b.misc

/**
 * Held only in memory. It stays null until assigned and is lost when the process ends.
 */
object PushToken {

    /**
     * The push token.
     */
    var value: String? = null
}
