package fi.velnovik.taelekblelibrary.util

import java.io.InputStream

/**
 * Stands where the library turns its encoded resources (device specs and the password script under
 * assets/raw/) into text. Those resources are not part of this build and no decoder is provided,
 * so every call throws; device parsing and the device-password login stop here.
 */
fun decode(text: String, key: String): String {
    throw UnsupportedOperationException(
        "The encoded resources (assets/raw/*.res) are not part of this build; they cannot be decoded."
    )
}

/**
 * Reads the whole stream as UTF-8 text and closes it.
 */
fun convertStreamToString(inputStream: InputStream): String =
    inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
