package de.lorderix.b2b.model

import java.io.Serializable

/**
 * Every column is a nullable string, so rows carry display text rather than numbers.
 */
data class ConnectReportLogLineDto(
    val timestamp: String?,
    val usage: String?,
    val duration: String?,
    val tempLast: String?,
    val tempAvg: String?,
    val tempMin: String?,
    val tempMax: String?,
    val error: String?
) : Serializable
