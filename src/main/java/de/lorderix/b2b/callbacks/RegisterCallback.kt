/*
 * Reports registration as success with credentials, invalid fields by index, or failure.
 */
package de.lorderix.b2b.callbacks

interface RegisterCallback {
    fun onRegistered(mail: String, password: String)
    fun onInvalidFields(first: Int)
    fun onRegistrationFailed(throwable: Throwable)
}
