/*
 * Collects string key constants in one object, with a nested User object whose own comment calls
 * its members preference keys for the current user; PROFILE_B2B and PROFILE_B2C sit beside the
 * PROFILE key.
 */
package de.lorderix.b2b.constant

object Constants {

    /**
     * Callers compare against the string values, so renaming a constant is harmless but editing a
     * value changes the key it refers to.
     */
    const val NEW_TOKEN_RECEIVED = "newTokenReceived"
    const val APP_FIRST_RUN = "appFirstRun"

    const val DEVICE_ID = "deviceID"
    const val ONLINE = "prefOnline"

    const val HAS_UNACTIVATED_USER = "prefHasUnactivatedUser"

    const val PASSPHRASE = "prefPassphrase"
    const val STAY_LOGGED_IN = "prefStayLoggedIn"
    const val SALT = "prefSalt"
    const val PROFILE = "profile"
    const val PROFILE_B2B = "B2B"
    const val PROFILE_B2C = "B2C"

    const val FROM_SEARCH = "fromSearch"

    const val SELECTED_LOCALE = "selectedLocale"

    const val PUSH_TOKEN = "pushToken"
    const val RESET_TOKEN = "resetToken"
    const val ANALYTICS_ACTIVATED = "areAnalyticsActivated"

    const val SESSION_COUNTRY_UUID = "sessionCountryUUID"
    const val SESSION_START = "sessionStart"
    const val SESSION_SEMINAR = "sessionSeminar"
    const val SESSION_NEWS = "sessionNews"
    const val SESSION_PLZ = "sessionPlz"

    // <editor-fold desc="Push notifications">
    const val NOTIFICATIONS_COUNT = "notificationsCount"
    // </editor-fold>

    // <editor-fold desc="Loyalty Points">
    const val LOYALTY_POINTS = "loyaltyPoints"
    // </editor-fold>

    /**
     * Preference keys for the current user
     */
    object User {
        const val CURRENT_USER = "prefCurrentUser"
        /**
         * Ends in an underscore, unlike every other key here, so it reads as a prefix for a longer
         * key.
         */
        const val OFFLINE_HASH = "prefOfflineHash_"
        const val CURRENT_PASSWORD = "prefCurrentPassword"
        const val LANGUAGE = "prefUserLanguage"
    }
}
