/*
 * Carries a labelled log table: a header row and its data rows.
 */
package de.lorderix.b2b.model

import java.io.Serializable

data class ConnectReportLogDto(
    val label: String,
    val linesHeader: ConnectReportLogLineDto,
    val lines: List<ConnectReportLogLineDto>
) : Serializable
