/*
 * Debug and copy helpers for a GATT parameter. toDebugString prints every field on one line, and
 * copy rebuilds the parameter with any field overridden while the rest keep their current values.
 */
package de.lorderix.b2b.extension

import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter

/**
 * function to get more informative toString
 */
fun VelnovikGattParameter.toDebugString(): String {
    // A null pickerData prints as empty brackets, the same as an empty list. The big-endian flag
    // is labelled isBigIndian in the output.
    return StringBuilder()
        .append("(")
        .append("key=$key, ")
        .append("type=$type, ")
        .append("string=$string, ")
        .append("length=$length, ")
        .append("unit=$unit, ")
        .append("factor=$factor, ")
        .append("show=$show, ")
        .append("isBigIndian=$isBigEndian, ")
        .append("pickerData=[${pickerData?.joinToString { it.toString() } ?: ""}]")
        .append(")")
        .toString()
}

/**
 * function to create a copy of the data class
 */
fun VelnovikGattParameter.copy(
    length: Int = this.length,
    key: String = this.key,
    factor: Float? = this.factor,
    unit: String? = this.unit,
    string: Boolean = this.string,
    isBigEndian: Boolean = this.isBigEndian,
    type: String? = this.type,
    pickerData: List<Int>? = this.pickerData,
    show: List<String>? = this.show
) = VelnovikGattParameter(
    length = length,
    key = key,
    factor = factor,
    unit = unit,
    string = string,
    isBigEndian = isBigEndian,
    type = type,
    pickerData = pickerData,
    show = show
)
