/*
 * Closed set of user-facing messages: a snackbar, a titled popup or an Android intent.
 */
package de.lorderix.b2b.model

sealed class Message {
    class Snackbar(val text: Localizable, val length: Int = 0) : Message()
    class Popup(val title: Localizable, val body: Localizable) : Message()
    class Intent(val intent: android.content.Intent) : Message()
}
