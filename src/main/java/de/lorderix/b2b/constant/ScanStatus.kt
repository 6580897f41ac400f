/*
 * Lowercase status strings for a scan: pending, success or error.
 */
package de.lorderix.b2b.constant

object ScanStatus {
    const val PENDING = "pending"
    const val SUCCESS = "success"
    const val ERROR = "error"
}
