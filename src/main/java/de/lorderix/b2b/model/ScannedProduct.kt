package de.lorderix.b2b.model

import java.io.Serializable

/**
 * One scanned product code with the place of the scan, as sent to and echoed by loyalty/bookings.
 */
data class ScannedProduct(
    val productCode: String,
    val latitude: Double,
    val longitude: Double
) : Serializable
