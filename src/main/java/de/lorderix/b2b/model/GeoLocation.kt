package de.lorderix.b2b.model

import java.io.Serializable

/**
 * Where a booked product was scanned; the app reads none of its values.
 */
class GeoLocation : Serializable
