package de.lorderix.b2b.model

/**
 * Types of data.
 */
enum class Type { IMAGE, PDF, VIDEO }
