package de.lorderix.b2b.model

import android.content.Context

/**
 * A text that is shown as it is, in every language.
 */
class StaticText(private val text: String) : Localizable {
    override fun localize(context: Context): String = text
}
