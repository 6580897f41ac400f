/*
 * Executes the call, blocking the current thread, and throws a generic Exception for any non-2xx
 * status.
 */
@file:JvmName("CallKt")

package de.lorderix.b2b.extension

import retrofit2.Call
import retrofit2.Response

suspend fun <T> Call<T>.executeOrThrow(): Response<T> {
    val response = execute()
    if (!response.isSuccessful) {
        throw Exception("Request was not successfully")
    }
    return response
}
