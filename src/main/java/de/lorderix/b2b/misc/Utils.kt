/*
 * Standalone helpers: read a UTF-8 asset file to text, wrap a callback-style suspension in a
 * timeout, split an integer into the powers of two of its set bits, check whether the active
 * network uses cellular, Wi-Fi or Ethernet, and check the app variant. They share no state and
 * need no call order.
 */
package de.lorderix.b2b.misc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.coroutines.Continuation
import kotlin.text.Charsets
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

fun getJsonFromAsset(context: Context, fileName: String): String? {
    return try {
        // use closes the reader, and the asset stream under it, even when readText throws.
        BufferedReader(InputStreamReader(context.assets.open(fileName), Charsets.UTF_8)).use { reader ->
            reader.readText()
        }

    } catch (ioException: IOException) {
        // A missing or unreadable asset is logged, with the file name as the tag, and gives null
        // instead of throwing.
        Log.e("Error reading $fileName", ioException.stackTraceToString())
        null
    }
}

// Runs a cancellable suspension of the given block, failing once the timeout elapses
suspend inline fun <T> suspendCoroutineWithTimeout(timeout: Long, crossinline block: (Continuation<T>) -> Unit): T =
    withTimeout(timeout) {
        // The block must resume the continuation; if it does not within timeout milliseconds,
        // withTimeout cancels it and throws TimeoutCancellationException.
        suspendCancellableCoroutine(block)
    }

fun getPowersOf2(number: Int): List<Int> {
    val powers = mutableListOf<Int>()
    var num = number
    var index = 0

    while (num != 0) {
        // Example: 10 (binary 1010) gives [2, 8]; 0 gives an empty list.
        if (num and 1 != 0) {
            powers.add(1 shl index) // 2^index
        }
        num = num shr 1
        index++
    }

    return powers
}

fun isOnline(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network or no capabilities falls through to false.
    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    if (networkCapabilities != null) {
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
            return true
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
            return true
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
            return true
        }
    }

    return false
}

fun isLorderixApp(): Boolean {
    // Both list and searched value are literals, so the result never changes at runtime.
    return listOf("lorderixDev", "lorderixLive").contains("lorderixLive")
}

fun isOrasApp(): Boolean {
    return listOf("orasDev", "orasLive").contains("lorderixLive")
}
