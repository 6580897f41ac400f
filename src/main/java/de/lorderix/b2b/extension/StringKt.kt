/*
 * Helpers that turn strings into display text: short previews, bold or clickable spans, German
 * long dates from epoch milliseconds, and loyalty booking error titles and messages chosen by
 * error code. Each helper is stateless and stands alone. Resources come from the passed Context or
 * the app instance.
 */
package de.lorderix.b2b.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import de.lorderix.b2b.LorderixApp
import de.lorderix.b2b.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * keep at most the first six words and end the text with "..."
 */
fun String.ellipsizedShortText(): String {
    // Splitting on single spaces keeps empty pieces, so a run of spaces counts as words.
    val splitStr = this.split(" ")
    // Each kept word gets a trailing space, which replaceRange then swaps for "...". So "a b"
    // gives "a b...", and empty input, which splits into one empty piece, gives just "...".
    return buildString {
        for (index in 0..5) {
            if (splitStr.size > index) {
                append(splitStr[index])
                append(" ")
            }
        }
    }.let { it.replaceRange(it.lastIndex, it.length, "...") }
}

/**
 * make the text around the product name highlight part bold:
 * the text before it, or the text after it when the name starts with it
 */
fun String.highlightProductName(): SpannableString {
    return SpannableString(this).apply {
        if (isNotEmpty()) {
            // Both the marker and the text are uppercased so the match ignores case, and only the
            // first occurrence counts.
            val part = LorderixApp.instance.getString(R.string.product_name_highlight_part).uppercase()
            if (part.isNotBlank()) {
                val start = this@highlightProductName.uppercase().indexOf(part)
                if (start != -1) {
                    // If the marker were "PRO", then "Pro Max" bolds " Max" (index 3 to the end)
                    // and "Super Pro" bolds "Super " (index 0 up to 6).
                    if (start == 0) {
                        setSpan(
                            StyleSpan(Typeface.BOLD), part.length, this@highlightProductName.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        setSpan(StyleSpan(Typeface.BOLD), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }
}

/**
 * convert milliseconds to date format like: 29. März 2019
 */
fun String.getDateFromMillis(): String {
    var date = ""

    if (this.isNotEmpty()) {
        try {
            // The formatter uses the device's default time zone, so the same millis can fall on
            // different days in different zones.
            val simpleDateFormat = SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY)
            // Non-numeric input makes toLong throw, and the catch leaves the result empty, as with
            // empty input.
            date = simpleDateFormat.format(Date(this.toLong()))
        } catch (exception: Exception) {
            // unparsable input gives an empty string
        }
    }

    return date
}

/**
 * get loyalty booking error title
 */
fun getLoyaltyErrorTitle(code: String, context: Context): String {
    // Any code outside this set falls back to the generic title, and getLoyaltyErrorMessage maps
    // the same codes to messages.
    return when (code) {
        "2000" -> context.getString(R.string.loyalty_booking_error_2000_title)
        "2001" -> context.getString(R.string.loyalty_booking_error_2001_title)
        "2002" -> context.getString(R.string.loyalty_booking_error_2002_title)
        "2003" -> context.getString(R.string.loyalty_booking_error_2003_title)
        "500" -> context.getString(R.string.loyalty_booking_error_500_title)
        "404" -> context.getString(R.string.loyalty_booking_error_404_title)
        "400" -> context.getString(R.string.loyalty_booking_error_400_title)
        else -> context.getString(R.string.loyalty_booking_error_title)
    }
}

/**
 * get loyalty booking error message
 */
fun getLoyaltyErrorMessage(code: String, context: Context): String {
    return when (code) {
        "2000" -> context.getString(R.string.loyalty_booking_error_2000_message)
        "2001" -> context.getString(R.string.loyalty_booking_error_2001_message)
        "2002" -> context.getString(R.string.loyalty_booking_error_2002_message)
        "2003" -> context.getString(R.string.loyalty_booking_error_2003_message)
        "500" -> context.getString(R.string.loyalty_booking_error_500_message)
        "404" -> context.getString(R.string.loyalty_booking_error_404_message)
        "400" -> context.getString(R.string.loyalty_booking_error_400_message)
        else -> context.getString(R.string.loyalty_booking_error_message)
    }
}

/**
 * make the text clickable in a span text
 */
fun String.toClickableSpan(onClick: () -> Unit) = SpannableString(this).apply {
    // The click span covers the whole text, so a tap anywhere on it calls onClick.
    setSpan(
        object : ClickableSpan() {
            override fun onClick(textView: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // These are set after super, so the fixed blue and underline replace the link
                // styling it applied.
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }
        },
        0,
        this@toClickableSpan.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setSpan(
        StyleSpan(Typeface.NORMAL), 0, this@toClickableSpan.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
