/*
 * Process-wide holder for a device id, null until something assigns it.
 */
package de.lorderix.b2b.misc

object DeviceId {
    var value: String? = null
}
