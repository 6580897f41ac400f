package de.lorderix.b2b.model

/**
 * Represents the current state of the connect-related logic.
 */
sealed class ConnectionState {

    /**
     * Connect session is being initialized
     */
    object Connecting : ConnectionState()

    /**
     * Connected
     */
    object Connected : ConnectionState()

    /**
     * Everything is ready to use connect
     */
    object Ready : ConnectionState()

    /**
     * Connect session is being disconnected
     */
    object Disconnecting : ConnectionState()

    /**
     * Disconnected
     */
    object Disconnected : ConnectionState()

    /**
     * An error occurred
     */
    object Error : ConnectionState()
}
