package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.R
import de.lorderix.b2b.model.Localizable
import de.lorderix.b2b.model.ResourceText

/**
 * Reports a failed password change through [onFail], then calls [onDone].
 */
internal fun notifyChangePasswordError(onFail: (Localizable) -> Unit, onDone: () -> Unit) {
    onFail(ResourceText(R.string.connect_change_password_error))
    // onDone always follows onFail, the same order as on success.
    onDone()
}
