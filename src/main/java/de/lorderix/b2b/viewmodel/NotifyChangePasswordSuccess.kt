package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.R
import de.lorderix.b2b.model.Localizable
import de.lorderix.b2b.model.ResourceText

/**
 * Reports a successful password change through [onSuccess], then calls [onDone].
 */
internal fun notifyChangePasswordSuccess(
    onSuccess: (Localizable) -> Unit,
    onDone: () -> Unit
) {
    onSuccess(ResourceText(R.string.connect_change_password_success))
    // onDone always runs after the success message is handed to onSuccess.
    onDone()
}
