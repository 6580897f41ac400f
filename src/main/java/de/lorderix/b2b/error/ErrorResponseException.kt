/*
 * Carries a nullable HTTP error code plus the ErrorCase that failed.
 */
package de.lorderix.b2b.error

class ErrorResponseException(
    val errorCode: Int?,
    val errorCase: ErrorCase
) : Exception()
