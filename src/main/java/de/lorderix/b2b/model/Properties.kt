/*
 * Names two kinds of item: a product and a spare part.
 */
package de.lorderix.b2b.model

enum class Properties {
    PRODUCT,
    SPARE_PART
}
