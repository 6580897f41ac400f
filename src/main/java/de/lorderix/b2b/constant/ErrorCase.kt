package de.lorderix.b2b.constant

/**
 * Class which describes the various error cases
 */
enum class ErrorCase {
    /**
     * Listed alphabetically; inserting an entry shifts the ordinal of every later one.
     */
    ACTIVATE,
    FEEDBACK,
    LOAD_ISSUE,
    LOGIN,
    REGISTER,
    REQUEST_PASSWORD_RESET,
    RESEND_PIN,
    RESET_PASSWORD,
    SEARCH
}
