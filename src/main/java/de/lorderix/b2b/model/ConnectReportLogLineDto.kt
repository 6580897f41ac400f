/*
 * One log row whose columns, duration and sensor readings included, are all nullable strings, not
 * numbers.
 */
package de.lorderix.b2b.model

import java.io.Serializable

data class ConnectReportLogLineDto(
    val timestamp: String?,
    val actionCode: String?,
    val duration: String?,
    val sensor1: String?,
    val sensor2: String?,
    val sensor3: String?,
    val sensor4: String?,
    val sensor2ErrorFlag: String?
) : Serializable
