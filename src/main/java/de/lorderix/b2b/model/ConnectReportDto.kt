/*
 * Serializable report pairing labels with values; mail fields stay mutable and null until filled
 * after construction.
 */
package de.lorderix.b2b.model

import java.io.Serializable

data class ConnectReportDto(
    val title: String,

    val appVersionLabel: String,
    val appVersionValue: String,

    val timestampLabel: String,
    val timestampValue: String,

    val sections: List<ConnectReportSectionDto>,

    val log: ConnectReportLogDto?,

    var mailAddress: String? = null,
    var mailSubject: String? = null,
    var mailBody: String? = null

) : Serializable
