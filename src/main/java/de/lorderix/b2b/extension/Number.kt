/*
 * Formats numbers to a fixed count of decimals and converts dp or sp sizes to pixels using the
 * system display metrics.
 */
package de.lorderix.b2b.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * Uses the default locale, so 3.14159.format(2) may give "3.14" or "3,14".
 */
fun Double.format(digits: Int) = String.format("%.${digits}f", this)

fun Float.format(digits: Int) = String.format("%.${digits}f", this)

/**
 * The Int result is truncated, e.g. 3 dp at density 1.5 gives 4.5, then 4.
 */
fun Int.dp(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun Int.sp(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun Float.dp(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

fun Float.sp(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
