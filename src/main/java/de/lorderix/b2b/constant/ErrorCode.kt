package de.lorderix.b2b.constant

/**
 * Class which describes HTTP response codes for error cases
 */
object ErrorCode {
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val CONFLICT = 409
    /**
     * 424 Failed Dependency comes from WebDAV, not core HTTP.
     */
    const val FAILED_DEPENDENCY = 424
}
