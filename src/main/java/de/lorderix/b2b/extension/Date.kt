package de.lorderix.b2b.extension

import android.util.Log
import de.lorderix.b2b.misc.LocaleUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The pattern has no zone, so parsing uses the device's default time zone. parse(String) needs
 * only a matching prefix, so text after the seconds is ignored.
 */
private val dateFormatIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

/**
 * Parse ISO date in format: yyyy-MM-dd'T'HH:mm:ss
 *
 * @return Date or null, if date is not in format
 */
fun String.parseISODate(): Date? = try {
    dateFormatIn.parse(this)
} catch (e: Exception) {
    // Unparseable input is logged and reported as null rather than thrown.
    Log.e(this::class.java.simpleName, "Invalid date: $this", e)
    null
}

/**
 * @return Date in format dd. MMMM yyyy
 */
fun String?.convertToLocalizedDisplayDate(): String? {
    return this?.parseISODate()?.let {
        // The month name and number formatting follow LocaleUtils.current(), not the parsing
        // locale.
        val dateFormatDisplay = SimpleDateFormat("dd. MMMM yyyy", LocaleUtils.current())
        dateFormatDisplay.format(it)
    }
}

/**
 * @return Date in format: DateFormat.MEDIUM, or null if the string is not a number
 */
fun String.formatLongStringAsDate(): String? = try {
    // The string is taken as milliseconds since the epoch. A non-numeric string makes toLong
    // throw, which yields null.
    Date(toLong()).formatDate()
} catch (e: Exception) {
    Log.e(this::class.java.simpleName, "Invalid date: $this", e)
    null
}

/**
 * @return Date in format: DateFormat.MEDIUM (e.g. Jan 12, 1952)
 */
fun Date.formatDate(): String = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.current()).format(this)

fun Date.formatAsMonth(): String {
    val calender = Calendar.getInstance()
    calender.time = this
    return calender.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleUtils.current())
}
