package de.lorderix.b2b.adapter

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher with empty methods, so that callers override only the ones they need.
 */
open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
