/*
 * Reads the payload of a JWT string into a JsonWebToken using Gson. The signature part is never
 * read.
 */
package de.lorderix.b2b.misc

import android.util.Base64
import com.google.gson.Gson
import de.lorderix.b2b.user.JsonWebToken
import java.nio.charset.StandardCharsets

object JwtUtils {
    fun decoded(jwt: String?): JsonWebToken? {
        if (jwt == null) {
            return null
        }
        try {
            // parts[1] is the URL-safe Base64 payload. Null input, fewer than two parts, or bad
            // JSON all end in null.
            val parts = jwt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Payload part
            val tokenString = getJson(parts[1]);
            return Gson().fromJson(tokenString, JsonWebToken::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    private fun getJson(strEncoded: String): String {
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, StandardCharsets.UTF_8)
    }
}
