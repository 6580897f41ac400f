/*
 * Keeps a loyalty points total, a list of bookings and a list of incomplete scans stored locally
 * for the screen to bind to. retryAndLoad first re-sends every stored scan to the booking endpoint
 * in one request, waits for that reply, and only then fetches the bookings and score. Scans the
 * server accepts are deleted from the local box, and rejected ones are rewritten with an error
 * title and message. The last known point total is kept in default shared preferences under
 * "loyaltyPoints" and is shown whenever the network fetch cannot run or fails. The inherited
 * loading flag is set by each entry point and cleared in every terminal branch of its callbacks.
 */
package de.lorderix.b2b.viewmodel

import zenlelia.basic.weak.Weak

import android.content.Context
import android.widget.Toast

import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager

import com.google.gson.Gson

import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.IncompleteScan
import de.lorderix.b2b.boxmodel.IncompleteScan_
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.getLoyaltyErrorMessage
import de.lorderix.b2b.extension.getLoyaltyErrorTitle
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.BookingItem
import de.lorderix.b2b.model.LoyaltyBookingsResponse
import de.lorderix.b2b.model.RegisterLoyaltyBookingsResponse
import de.lorderix.b2b.model.ScanItem
import de.lorderix.b2b.model.ScannedProduct

import io.objectbox.query.QueryBuilder

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyViewModel(context: Context) : ListViewModel(context) {
    /**
     * Bookings from the last successful fetch; cleared before each request and again in every
     * callback branch, so a failed fetch leaves it empty.
     */
    val list = mutableListOf<BookingItem>()

    /**
     * In-memory copy of the box contents; getAllIncompleteScans only appends, so every caller
     * clears it first.
     */
    val incompleteScanList = mutableListOf<IncompleteScan>()

    @get:Bindable
    var points by notifying(0)

    @get:Bindable
    var checkedTerms by notifying(false)

    @get:Bindable
    var checkedEmail by notifying(false)

    /**
     * Result of the latest connectivity check, refreshed by retryAll, load and retryScanAndLoad
     * before any request.
     */
    var hasConnection: Boolean = true

    private val incompleteScanBox = ObjectBox.boxStore.boxFor(IncompleteScan::class.java)

    /**
     * Held through Weak(), so it may read as null and is always called with a safe call.
     */
    var delegate: ViewModelDelegate? by Weak()

    /**
     * The early return keeps a second tap from starting overlapping retries; loading is cleared
     * later by load's callbacks or its offline branch, not here.
     */
    fun retryAndLoad() {
        if (loading) return
        loading = true
        viewModelScope.launch {
            // retryAll suspends until its request settles, so the bookings fetched by load already
            // reflect scans accepted in this pass.
            retryAll()
            load()
        }
    }

    private suspend fun retryAll() {
        // Bridges Retrofit's callback API to this suspend function; every branch below completes
        // it exactly once so the await at the end cannot hang.
        val deferred = CompletableDeferred<Unit>()
        hasConnection = checkInternetConnection()
        if (hasConnection) {
            incompleteScanList.clear()
            getAllIncompleteScans()
            // Only barcode and coordinates are sent; stored error fields stay local. With no
            // stored scans this still posts an empty JSON array.
            val scannedProductsList = mutableListOf<ScannedProduct>()
            incompleteScanList.forEach {
                scannedProductsList.add(
                    ScannedProduct(
                        it.barcode, it.latitude, it.longitude
                    )
                )
            }
            val scannedProductsListJson = Gson().toJson(scannedProductsList)
            APIServiceLocator.api.registerLoyaltyBooking(scannedProductsListJson)
                .enqueue(object : Callback<List<RegisterLoyaltyBookingsResponse>> {
                    override fun onFailure(
                        call: Call<List<RegisterLoyaltyBookingsResponse>>, t: Throwable
                    ) {
                        deferred.complete(Unit)
                    }

                    override fun onResponse(
                        call: Call<List<RegisterLoyaltyBookingsResponse>>,
                        response: Response<List<RegisterLoyaltyBookingsResponse>>
                    ) {
                        // Each result is matched back to a stored scan by its productCode. For
                        // example, a reply of [A valid, B invalid] deletes A from the box and
                        // rewrites B with status "error" and texts derived from B's errorCode.
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.forEach {
                                if (it.isValid) {
                                    removeIncompleteScan(it.scannedProduct.productCode)
                                } else {
                                    updateIncompleteScan(
                                        ScanItem(
                                            it.scannedProduct.productCode,
                                            System.currentTimeMillis().toString(),
                                            "error",
                                            getLoyaltyErrorTitle(it.errorCode, context),
                                            getLoyaltyErrorMessage(it.errorCode, context),
                                            errorCode = it.errorCode
                                        )
                                    )
                                }
                            }
                            deferred.complete(Unit)
                        } else {
                            // A failed or bodiless reply leaves all stored scans untouched; errors
                            // are not reported here so the following load still runs normally.
                            deferred.complete(Unit)
                        }
                    }

                })
        } else {
            deferred.complete(Unit)
        }
        // Swallowing cancellation lets retryAndLoad fall through to load() even if the coroutine
        // is cancelled while waiting.
        try {
            deferred.await()
        } catch (e: CancellationException) {
            // Job has been canceled
        }
    }

    /**
     * Reloads local scans first so the list reflects retryAll's deletions, then fetches bookings
     * if online. setResponseCountMax(1) is called because exactly one request is issued.
     */
    private fun load() {
        setResponseCountMax(1)
        incompleteScanList.clear()
        getAllIncompleteScans()
        hasConnection = checkInternetConnection()
        if (hasConnection) {
            list.clear()
            APIServiceLocator.api.getLoyaltyBookings()
                .enqueue(object : Callback<LoyaltyBookingsResponse> {
                    override fun onFailure(call: Call<LoyaltyBookingsResponse>, t: Throwable) {
                        addErrorToErrorList(t)
                        list.clear()
                        // Falls back to the cached total; 0 if nothing has ever been stored.
                        points = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                            "loyaltyPoints", 0
                        )
                        loading = false
                    }

                    override fun onResponse(
                        call: Call<LoyaltyBookingsResponse?>,
                        response: Response<LoyaltyBookingsResponse?>
                    ) {
                        if (response.isSuccessful) {
                            // A successful reply with no body or no scoreSum yields 0, and that 0
                            // is also written to the cache, replacing any earlier total.
                            points = response.body()?.scoreSum ?: 0
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(
                                "loyaltyPoints", points
                            ).apply()
                            list.clear()
                            // A null bookings field leaves the list empty rather than failing.
                            response.body()?.bookings?.forEach {
                                list.add(it)
                            }
                            loading = false
                        } else {
                            list.clear()
                            // Non-2xx codes are wrapped with ErrorCase.LOYALTY so they are
                            // reported like other loyalty errors.
                            addErrorToErrorList(
                                ErrorResponseException(
                                    response.code(),
                                    ErrorCase.LOYALTY
                                )
                            )
                            points = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                                "loyaltyPoints", 0
                            )
                            loading = false
                        }
                    }

                })
        } else {
            // Offline, no request is made and the list keeps its earlier contents; only points are
            // refreshed from the cache.
            loading = false
            points = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "loyaltyPoints", 0
            )
        }
    }

    /**
     * Guarded by loading like retryAndLoad; on success the delegate is asked to refresh the token,
     * and no reload happens here.
     */
    fun signForLoyalty() {
        if (loading) return
        loading = true
        setResponseCountMax(1)
        APIServiceLocator.api.signForLoyalty().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                addErrorToErrorList(t)
                loading = false
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                if (response.isSuccessful) {
                    loading = false
                    delegate?.refreshToken()
                } else {
                    loading = false
                    addErrorToErrorList(
                        ErrorResponseException(
                            response.code(),
                            ErrorCase.LOYALTY
                        )
                    )
                }
            }
        })
    }

    /**
     * Runs synchronously against the local box only; no request is sent, and loading is set and
     * cleared within the call.
     */
    fun removeScanAndLoad(barcode: String) {
        loading = true
        removeIncompleteScan(barcode)
        incompleteScanList.clear()
        getAllIncompleteScans()
        Toast.makeText(context, context.getString(R.string.loyalty_delete_success), Toast.LENGTH_SHORT)
            .show()
        loading = false
    }

    /**
     * Sends one stored scan again. There is no loading guard here, so a call during another
     * request is not blocked. On a usable reply, load() runs and clears loading in its own
     * callbacks.
     */
    fun retryScanAndLoad(barcode: String) {
        loading = true
        hasConnection = checkInternetConnection()
        if (hasConnection) {
            // Lookup is case-insensitive, but the request carries the barcode as passed in, not
            // the stored spelling.
            val incompleteScan = getIncompleteScan(barcode)
            if (incompleteScan != null) {
                val scannedProductsList =
                    listOf(ScannedProduct(barcode, incompleteScan.latitude, incompleteScan.longitude))
                val scannedProductsListJson = Gson().toJson(scannedProductsList)
                APIServiceLocator.api.registerLoyaltyBooking(scannedProductsListJson)
                    .enqueue(object : Callback<List<RegisterLoyaltyBookingsResponse>> {
                        override fun onFailure(
                            call: Call<List<RegisterLoyaltyBookingsResponse>>, t: Throwable
                        ) {
                            // Unlike retryAll, failures here are reported through the error list.
                            addErrorToErrorList(t)
                            loading = false
                        }

                        override fun onResponse(
                            call: Call<List<RegisterLoyaltyBookingsResponse>>,
                            response: Response<List<RegisterLoyaltyBookingsResponse>>
                        ) {
                            if (response.isSuccessful && response.body() != null) {
                                // A toast is shown per result item, so a reply with several items
                                // shows several toasts.
                                response.body()?.forEach {
                                    if (it.isValid) {
                                        removeIncompleteScan(it.scannedProduct.productCode)
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.loyalty_retry_success),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        updateIncompleteScan(
                                            ScanItem(
                                                it.scannedProduct.productCode,
                                                System.currentTimeMillis().toString(),
                                                "error",
                                                getLoyaltyErrorTitle(
                                                    it.errorCode, context
                                                ),
                                                getLoyaltyErrorMessage(
                                                    it.errorCode, context
                                                ),
                                                errorCode = it.errorCode
                                            )
                                        )
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.loyalty_retry_rejected),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                load()
                            } else {
                                loading = false
                                addErrorToErrorList(
                                    ErrorResponseException(
                                        response.code(), ErrorCase.LOYALTY
                                    )
                                )
                            }
                        }
                    })
            } else {
                // No stored scan matches the barcode, so nothing is sent.
                Toast.makeText(
                    context, context.getString(R.string.loyalty_booking_not_fount), Toast.LENGTH_SHORT
                ).show()
                loading = false
            }
        } else {
            // Offline, the method just clears loading with no message or error entry.
            loading = false
        }
    }

    /**
     * Appends every stored entity to incompleteScanList without clearing it; calling it twice
     * without a clear duplicates entries. The isNotEmpty check reads the box a second time before
     * copying.
     */
    private fun getAllIncompleteScans() {
        if (incompleteScanBox.all.isNotEmpty()) {
            incompleteScanBox.all.toList().forEach {
                incompleteScanList.add(it)
            }
        }
    }

    /**
     * Returns the first entity whose barcode matches ignoring case, or null. The built query is
     * closed by use once the result is read.
     */
    private fun getIncompleteScan(barcode: String): IncompleteScan? {
        return incompleteScanBox.query().equal(
            IncompleteScan_.barcode, barcode, QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).build().use { it.findFirst() }
    }

    /**
     * Removes at most one entity, the first match; an unknown barcode is a no-op.
     */
    internal fun removeIncompleteScan(barcode: String) {
        val incompleteScan = getIncompleteScan(barcode)
        if (incompleteScan != null) {
            incompleteScanBox.remove(incompleteScan.id)
        }
    }

    /**
     * Copies only code, status, title and message from the ScanItem onto the stored entity and
     * puts it back. The timestamp and other fields are not written. Nothing is inserted when no
     * match exists.
     */
    fun updateIncompleteScan(scanItem: ScanItem) {
        val incompleteScan = getIncompleteScan(scanItem.barcode)
        if (incompleteScan != null) {
            try {
                incompleteScan.code = scanItem.code
                incompleteScan.status = scanItem.status
                incompleteScan.title = scanItem.title
                incompleteScan.message = scanItem.message
                incompleteScanBox.put(incompleteScan)
            } catch (e: java.lang.Exception) {
                println(e)
            }
        }
    }

    /**
     * Implemented by the owning screen; refreshToken is invoked after a successful loyalty
     * sign-up.
     */
    interface ViewModelDelegate {
        fun refreshToken()
        fun reloadLoyaltyStatus()
    }
}
