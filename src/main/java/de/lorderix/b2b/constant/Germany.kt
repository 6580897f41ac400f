package de.lorderix.b2b.constant

/**
 * The uuid and name of the country Germany
 */
object Germany {
    /**
     * Held as a string, so compare it with string equality.
     */
    const val UUID = "100000008"
    const val NAME = "Germany"
}
