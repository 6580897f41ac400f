package de.lorderix.b2b.model

/**
 * The answer of infos/privacy and infos/imprint; no caller reads its fields.
 */
class InfoResult
