package de.lorderix.b2b.model

import android.content.Context

/**
 * A model with a user-facing text representation that may depend on the UI context,
 * as in valueTextView.text = value.localize(context).
 */
interface Localizable {
    /**
     * The context is passed on each call rather than stored, so the model holds no Context.
     */
    fun localize(context: Context): String
}
