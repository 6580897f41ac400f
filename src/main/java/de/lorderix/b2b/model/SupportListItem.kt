/*
 * Rows of the support list as a sealed hierarchy, so a when over the subclasses can cover every
 * row kind. Rows without data are single objects, the rest are data classes.
 */
package de.lorderix.b2b.model

/**
 * One row of the support list; SupportAdapter picks the layout by subclass.
 */
sealed class SupportListItem {
    object HeaderImage : SupportListItem()
    object NoLocalContact : SupportListItem()
    data class VideoChat(val loggedIn: Boolean, val expertsAvailable: Boolean) : SupportListItem()
    data class Contact(
        val title: String?,
        val phone: String?,
        val mobile: String?,
        val email: String?,
        val person: String? = null
    ) : SupportListItem()
    data class Feedback(val recipient: String, val subject: String) : SupportListItem()
    data class LocalContactsHeader(val countryId: Int, val zip: String) : SupportListItem()
}
