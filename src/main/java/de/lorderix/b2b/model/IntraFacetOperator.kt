/*
 * Lists two operators, AND and OR, with no further data.
 */
package de.lorderix.b2b.model

enum class IntraFacetOperator {
    AND,
    OR
}
