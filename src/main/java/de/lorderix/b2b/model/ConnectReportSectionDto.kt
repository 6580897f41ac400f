/*
 * Carries a titled section of name-value attributes, with a caption for each column.
 */
package de.lorderix.b2b.model

import java.io.Serializable

data class ConnectReportSectionDto(
    val sectionLabel: String,
    val attributeNameLabel: String,
    val attributeValueLabel: String,
    val attributes: Map<String, String>
) : Serializable
