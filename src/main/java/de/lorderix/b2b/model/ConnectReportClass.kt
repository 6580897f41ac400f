/*
 * Three report classes, declared in ascending order LOW, INTERMEDIATE, HIGH.
 */
package de.lorderix.b2b.model

enum class ConnectReportClass {

    LOW,
    INTERMEDIATE,
    HIGH

}
