/*
 * Exception carrying an optional, mutable numeric error code, with no message or cause.
 */
package de.lorderix.b2b.model

class ErrorResponseException(var errorCode: Int?) : Exception()
