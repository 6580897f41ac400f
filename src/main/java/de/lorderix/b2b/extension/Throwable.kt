/*
 * Turns any Throwable into a ReadableError with a localized title and message for display. An
 * ErrorResponseException is matched first on its errorCase and then on its errorCode to pick
 * feature-specific string resources. Socket timeouts and unknown hosts get a no-internet message.
 * A final fallback then replaces the text with a generic server error for any 5xx response outside
 * customer registration, or with a generic unknown error when nothing matched.
 */
package de.lorderix.b2b.extension

import android.content.Context

import de.lorderix.b2b.R
import de.lorderix.b2b.constant.ErrorCode
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.error.ReadableError

import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.toReadable(context: Context): ReadableError {

    // Both strings start empty, and a pair that is still empty after the matching below means no
    // branch applied.
    var title = ""
    var message = ""

    // Throwable types other than the ones listed reach no branch here and keep both strings empty,
    // so they end up with the unknown-error text.
    when (this) {
        is ErrorResponseException -> when (errorCase) {
            // Most feature cases set text only for their expected status code. Any other code
            // leaves the strings empty and falls through to the fallback, so PRODUCT_SEARCH with
            // CONFLICT, for example, gets the unknown-error text.
            ErrorCase.PRODUCT_SEARCH -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_product_search_title)
                    message = context.getString(R.string.error_product_search_message)
                }
            }

            ErrorCase.PRODUCT -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_product_title)
                    message = context.getString(R.string.error_product_message)
                }
            }

            ErrorCase.SPARE_PART -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_spare_part_title)
                    message = context.getString(R.string.error_spare_part_message)
                }
            }

            ErrorCase.PRODUCT_FAMILIES -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_product_families_title)
                    message = context.getString(R.string.error_product_families_message)
                }
            }

            ErrorCase.CATEGORIES -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_categories_title)
                    message = context.getString(R.string.error_categories_message)
                }
            }

            ErrorCase.PRODUCT_GROUPS -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_product_groups_title)
                    message = context.getString(R.string.error_product_groups_message)
                }
            }

            ErrorCase.CLASSIFICATIONS -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_classifications_title)
                    message = context.getString(R.string.error_classifications_message)
                }
            }

            ErrorCase.NEWS -> {
                if (errorCode == 500) {
                    title = context.getString(R.string.error_news_title)
                    message = context.getString(R.string.error_news_message)
                }
            }

            ErrorCase.CUSTOMER_SEARCH -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_customer_search_title)
                    message = context.getString(R.string.error_customer_search_message)
                }
            }

            ErrorCase.CUSTOMER_REGISTRATION -> {
                // Registration also takes 500 here, and it is the one case the server override
                // below leaves alone, so a 500 keeps this registration text.
                if (errorCode == ErrorCode.CONFLICT || errorCode == 500) {
                    title = context.getString(R.string.error_customer_registration_title)
                    message = context.getString(R.string.error_customer_registration_message)
                }
            }

            // Two different codes pick two different resource pairs here. Any other code drops to
            // the generic fallback.
            ErrorCase.CONTACT_PERSON_CREATION -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_contact_person_creation_no_customer_title)
                    message = context.getString(R.string.error_contact_person_creation_no_customer_message)
                } else if (errorCode == ErrorCode.CONFLICT) {
                    title = context.getString(R.string.error_contact_person_creation_email_exists_title)
                    message = context.getString(R.string.error_contact_person_creation_email_exists_message)
                }
            }

            ErrorCase.CONTACT_PERSON_UPDATE -> {
                if (errorCode == ErrorCode.NOT_FOUND) {
                    title = context.getString(R.string.error_contact_person_update_title)
                    message = context.getString(R.string.error_contact_person_update_message)
                }
            }

            // USER_UPDATE and PDF_READER set their text for every status code, so only a 5xx
            // response replaces it.
            ErrorCase.USER_UPDATE -> {
                title = context.getString(R.string.error_user_update_title)
                message = context.getString(R.string.error_user_update_message)
            }

            ErrorCase.PDF_READER -> {
                title = context.getString(R.string.error_pdf_reader_title)
                message = context.getString(R.string.error_pdf_reader_message)
            }

            ErrorCase.PERMISSIONS -> {
                // NOT_FOUND and UNAUTHORIZED both yield the same pair of resources.
                if (errorCode == ErrorCode.NOT_FOUND || errorCode == ErrorCode.UNAUTHORIZED) {
                    title = context.getString(R.string.error_missing_permission_title)
                    message = context.getString(R.string.error_missing_push_storage_permission)
                }
            }

            ErrorCase.CUSTOMER,
            ErrorCase.CONTACT_PERSON,
            ErrorCase.USERS_PUBLIC_FUNCTION,
            ErrorCase.NOTIFICATIONS_CATEGORY,
            ErrorCase.PRIVACY,
            ErrorCase.IMPRINT,
            ErrorCase.SUPPORT,
            ErrorCase.LOYALTY,
            ErrorCase.LOGIN,
            ErrorCase.ACTIVATE,
            ErrorCase.REQUEST_PASSWORD_RESET,
            ErrorCase.RESET_PASSWORD,
            ErrorCase.REGISTER -> {
                // No specific message; falls back to the generic error below
            }
        }

        is SocketTimeoutException, is UnknownHostException -> {
            // A socket timeout and a failed host lookup are both reported with the same
            // no-internet text.
            title = context.getString(R.string.error_no_internet_title)
            message = context.getString(R.string.error_no_internet_message)
        }
    }

    // Server errors override feature-specific messages, except for customer registration
    val isServerError = this is ErrorResponseException && errorCode in 500..599 && errorCase != ErrorCase.CUSTOMER_REGISTRATION

    // Because && binds tighter than ||, the fallback runs when nothing matched or when
    // isServerError holds. For example, PRODUCT with NOT_FOUND keeps its product text, PRODUCT
    // with 503 gets the server title and message, and an IllegalStateException gets the unknown
    // title and message.
    if (title == "" && message == "" || isServerError) {
        title = when {
            isServerError -> context.getString(R.string.error_server_title)
            else -> context.getString(R.string.error_unknown_title)
        }
        message = when {
            isServerError -> context.getString(R.string.error_server_message)
            else -> context.getString(R.string.error_unknown_message)
        }
    }

    return ReadableError(title, message)
}
