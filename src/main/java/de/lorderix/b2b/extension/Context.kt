package de.lorderix.b2b.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.constant.ErrorCode
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.fragment.showPopup
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.model.ShowableError
import java.io.File
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * Resolve the given intent. If it can be resolved, start it and return `true`, otherwise return `false`
 * @return `true` if intent could be resolved and started, `false` otherwise
 */
fun Context.startActivityIfPossible(intent: Intent): Boolean {
    // resolveActivity returns null when no installed app handles the intent; checking first keeps
    // startActivity from throwing ActivityNotFoundException.
    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        true
    } else {
        false
    }
}

/**
 * Open dial app with given phone number
 */
fun Context.dialPhoneNumber(phoneNumber: String): Boolean {
    val uri = Uri.Builder()
            .scheme("tel")
            .authority(phoneNumber)
            .build()

    return startActivityIfPossible(Intent(Intent.ACTION_DIAL, uri))
}

fun Context.showOnMap(street: String?, houseNr: String?, zip: String?, city: String?): Boolean {
    // Parts are joined with "+" and inner spaces are turned into "+" as well, e.g. "Main St", "5",
    // "12345", "Town" gives "Main+St+5+12345+Town"; a missing part is left out.
    val query = listOfNotNull(street, houseNr, zip, city).joinToString("+").replace(" ", "+")

    // The empty path segment adds a trailing slash, giving "/maps/search/" before the query
    // parameters.
    val uri = Uri.Builder()
            .scheme("https")
            .authority("www.google.com")
            .appendPath("maps")
            .appendPath("search")
            .appendPath("")
            .appendQueryParameter("api", "1")
            .appendQueryParameter("query", query)
            .build()

    return startActivityIfPossible(Intent(Intent.ACTION_VIEW, uri))
}

/**
 * Other apps get a file of this app as a content URI of its file provider, since Android 7 refuses
 * file URIs; other URIs are returned as they are.
 */
fun Context.shareableUri(uri: Uri): Uri =
    if (uri.scheme == "file") FileProvider.getUriForFile(this, "$packageName.fileprovider", File(uri.path!!)) else uri

/**
 * Opens an email app with the given email-address in the To field.
 * @param to Email-Address
 * @param subject Subject of the mail
 * @param body Email contents
 */
fun Context.startEmail(to: String, subject: String? = null, body: CharSequence? = null) {
    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, body)

    // When no app can handle mailto, the user sees a short toast instead of nothing happening.
    if (!(startActivityIfPossible(intent))) {
        Toast.makeText(this, R.string.error_no_email_client, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Check for specific error codes and map them to readable error messages in the language of the context
 *
 * @param throwable Error
 * @param case Error situation
 * @return ShowableError Container holding user-readable title and message for message dialog
 */
fun Context.getRetrofitError(throwable: Throwable?, case: ErrorCase): ShowableError {
    // Empty strings mean no mapping matched. Any branch that sets them wins; otherwise the generic
    // unknown error is used at the end.
    var title = ""
    var message = ""

    if (throwable is ErrorResponseException) {
        when (case) {
            // Login errors
            ErrorCase.LOGIN -> {
                // Codes not listed here leave title and message empty.
                when (throwable.errorCode) {
                    // 401
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        title = getString(R.string.error_login_title)
                        message = getString(R.string.error_login_message)
                    }
                    // 400
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        title = getString(R.string.email_check)
                        message = getString(R.string.email_confirmation_note)
                    }
                    // 404
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        title = getString(R.string.error_login_title_user_not_found)
                        message = getString(R.string.error_login_message_user_not_found)
                    }
                }
            }

            // Account activation errors
            ErrorCase.ACTIVATE -> {
                when (throwable.errorCode) {
                    // 404
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        title = getString(R.string.error_activate_title)
                        message = getString(R.string.error_activate_message)
                    }
                }
            }

            // Password request errors
            ErrorCase.REQUEST_PASSWORD_RESET -> {
                when (throwable.errorCode) {
                    // 400
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        title = getString(R.string.error_request_password_change_user_not_activated_title)
                        message = getString(R.string.error_request_password_change_user_not_activated_message)
                    }
                    // 404
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        title = getString(R.string.error_request_password_change_user_missing_title)
                        message = getString(R.string.error_request_password_change_user_missing_message)
                    }
                }
            }

            // Password change errors
            ErrorCase.RESET_PASSWORD -> {
                when (throwable.errorCode) {
                    // 404
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        title = getString(R.string.error_change_password_user_missing_title)
                        message = getString(R.string.error_change_password_user_missing_message)
                    }
                    // 400
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        title = getString(R.string.error_change_password_invalid_pin_title)
                        message = getString(R.string.error_change_password_invalid_pin_message)
                    }

                }
            }

            // User registration errors
            ErrorCase.REGISTER -> {
                when (throwable.errorCode) {
                    // 409
                    HttpURLConnection.HTTP_CONFLICT -> {
                        title = getString(R.string.error_register_conflict_title)
                        message = getString(R.string.error_register_conflict_message)
                    }
                    // 424
                    ErrorCode.FAILED_DEPENDENCY -> {
                        title = getString(R.string.error_server_title)
                        message = getString(R.string.error_server_message)
                    }
                }
            }

            else -> {}
        }
        // General server errors
        when (throwable.errorCode) {
            in 500..599 -> {
                // This is checked after the case-specific mapping, so any 5xx status gives the
                // server error text for every ErrorCase, including cases with no mapping of their
                // own.
                title = getString(R.string.error_server_title)
                message = getString(R.string.error_server_message)
            }
        }
    } else if (throwable is SocketTimeoutException) {
        // A timeout is treated as lost connectivity. As a side effect, building this error also
        // sets "prefOnline" to false, which switches the app to offline mode; apply writes the
        // change asynchronously.
        title = getString(R.string.error_no_internet_title)
        message = getString(R.string.error_no_internet_message)
        // Change app to "offline" mode
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("prefOnline", false).apply()
    }

    // Populate error dialog with generic error message on missing title/message
    if (title == "" && message == "") {
        // This also covers a null throwable and any exception type not handled above.
        title = getString(R.string.error_unknown_title)
        message = getString(R.string.error_unknown_message)
    }

    return ShowableError(title, message)
}

/**
 * Map known error codes to readable error message and display them in a popup dialog (@see [Context.getRetrofitError])
 * @param throwable Thrown error
 * @param case Error situation
 */
fun FragmentActivity.showRetrofitError(throwable: Throwable?, case: ErrorCase) = getRetrofitError(throwable, case).let {
    showPopup(this, it.title, it.message)
}

/**
 * getIdentifier returns 0 when no resource of that name and type exists in this package.
 */
fun Context.findIdIdentifier(key: String) =
        this.resources.getIdentifier(key, "id", this.packageName)

fun Context.findStringIdentifier(key: String) =
        this.resources.getIdentifier(key, "string", this.packageName)

fun Context.findString(key: String?, fallback: String? = null): String {
    if (key != null) {
        val id = findStringIdentifier(key)
        // An id of 0 means the name is unknown, so the lookup is skipped.
        if (id != 0) {
            try {
                return this.getString(id)
            } catch (e: Exception) {
                Log.w(Context::class.java.simpleName, "Could not find string by key '$key', instead the key is returned")
            }
        }
    }

    // Lookup order is the resource string, then fallback, then the key itself, then the literal
    // "null" when both are null. For example, findString("missing") returns "missing".
    return fallback ?: key ?: "null"
}

fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
): Int {
    // If the theme lacks the attribute, resolveAttribute returns false and data keeps its previous
    // value, which is 0 for a new TypedValue. With resolveRefs true, a reference to a colour
    // resource is followed to the colour value.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}
