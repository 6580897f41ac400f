/*
 * Handles loyalty barcode scans: each scan is added to the on-screen list as pending, tagged with
 * the last known device location, saved to an ObjectBox store and then sent to the booking API.
 * The asynchronous response updates matching list entries to success or error and either deletes
 * or updates the stored record, so only bookings that have not succeeded stay in the store. The
 * delegate is told to move an entry to the top only when the response is for the most recently
 * scanned barcode.
 */
package de.lorderix.b2b.viewmodel

import zenlelia.basic.weak.Weak
import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.gson.Gson
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.IncompleteScan
import de.lorderix.b2b.boxmodel.IncompleteScan_
import de.lorderix.b2b.extension.getLoyaltyErrorMessage
import de.lorderix.b2b.extension.getLoyaltyErrorTitle
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.RegisterLoyaltyBookingsResponse
import de.lorderix.b2b.model.ScanItem
import de.lorderix.b2b.model.ScannedProduct
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoyaltyScannerViewModel(context: Context,private val fusedLocationClient: FusedLocationProviderClient): ListViewModel(context) {

    /**
     * Stored records are looked up by barcode without regard to case, and at most one record per
     * barcode is kept by addIncompleteScan.
     */
    private val box: Box<IncompleteScan> = ObjectBox.boxStore.boxFor(IncompleteScan::class.java)

    @get:Bindable var scans: MutableList<ScanItem> by notifying(
        initialValue = arrayListOf()
    )

    /**
     * Overwritten on every processBarcode call, so a response for an older barcode no longer
     * matches it once a newer barcode has been scanned.
     */
    var lastScan: String? = null

    var delegate by Weak<ViewModelDelegate?>()

    interface ViewModelDelegate {
        fun pushItemOnTop(scanItem: ScanItem)
    }

    fun processBarcode(barcode: String) {
        lastScan = barcode
        viewModelScope.launch {
            // The timestamp string comes from the current epoch milliseconds; coordinates start at
            // 0.0 and stay there if no location is found.
            val scanItem = ScanItem(barcode, System.currentTimeMillis().toString(), "pending", context.getString(R.string.loyalty_booking_pending_title), context.getString(R.string.loyalty_booking_pending_message), latitude = 0.0, longitude = 0.0)
            scans.add(scanItem)

            var latitude = 0.0
            var longitude = 0.0

            val location = getLastLocation()
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
                // Updates every list entry with this barcode, including entries from earlier scans
                // of the same code, not just the item created above.
                scans.filter { it.barcode == barcode }.forEach { it.latitude = latitude; it.longitude = longitude }
            }

            // Saved before the request is sent so the callback can later update or delete the
            // record for this barcode.
            addIncompleteScan(scanItem)

            val scannedProduct = ScannedProduct(barcode, latitude, longitude)
            // The request body is a JSON array holding one product, and the response is read as a
            // list.
            val requestBody = Gson().toJson(listOf(scannedProduct))
            val call = APIServiceLocator.getAPI().registerLoyaltyBooking(requestBody)

            call.enqueue(object : Callback<List<RegisterLoyaltyBookingsResponse>> {
                override fun onResponse(
                    call: Call<List<RegisterLoyaltyBookingsResponse>>,
                    response: Response<List<RegisterLoyaltyBookingsResponse>>
                ) {
                    // If the response is unsuccessful or has no body, the entries stay pending and
                    // the stored record is kept.
                    if (response.isSuccessful && response.body() != null) {

                        val responseList = response.body()

                        responseList?.forEach { item ->
                            if (item.isValid) {
                                val productCode = item.scannedProduct.productCode
                                // Valid items with an empty product code change nothing.
                                if (productCode.isNotEmpty()) {
                                    // List matching is exact and case-sensitive, while the store
                                    // lookup in removeIncompleteScan ignores case.
                                    scans.filter { it.barcode == productCode }.forEach { scanItem ->
                                        scanItem.productName = item.booking.credit.productMetadata.mediaProductInfo.productName
                                        scanItem.productID = item.booking.credit.productMetadata.mediaProductInfo.productItemCode
                                        scanItem.points = item.booking.credit.score
                                        scanItem.imageURL = item.booking.credit.productMetadata.mediaProductInfo.productImageUrl
                                        scanItem.status = "success"
                                        scanItem.code = "200"
                                        // The record is deleted only after a confirmed booking;
                                        // error results keep theirs, so the store holds only scans
                                        // that have not succeeded.
                                        removeIncompleteScan(scanItem.barcode)

                                        if (lastScan != null && (item.scannedProduct.productCode == lastScan)) {
                                            delegate?.pushItemOnTop(scanItem)
                                        }
                                    }
                                }
                            } else {
                                val productCode = item.scannedProduct.productCode
                                scans.filter { it.barcode==productCode }.forEach { scanItem ->
                                    scanItem.status = "error"
                                    scanItem.code = item.errorCode
                                    // The title and message are chosen from the error code just
                                    // copied from the response.
                                    scanItem.title = getLoyaltyErrorTitle(scanItem.code, context)
                                    scanItem.message = getLoyaltyErrorMessage(scanItem.code, context)
                                    updateIncompleteScan(scanItem)

                                    if (lastScan != null && (item.scannedProduct.productCode == lastScan)) {
                                        delegate?.pushItemOnTop(scanItem)
                                    }
                                }
                            }
                        }
                    }
                }

                // On a network failure nothing is updated, so the entry stays pending and its
                // record stays stored.
                override fun onFailure(call: Call<List<RegisterLoyaltyBookingsResponse>>, t: Throwable) {
                    println("Failure")
                }
            })
        }
    }

    // Last known device location, or null if none is available
    @SuppressLint("MissingPermission")
    suspend fun getLastLocation(): android.location.Location? {
        // Turns the Task listeners into a suspend result; complete only takes effect the first
        // time it is called, so later listeners cannot replace a value that is already set.
        val result = kotlinx.coroutines.CompletableDeferred<android.location.Location?>()
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location -> result.complete(location) }
            .addOnFailureListener { result.complete(null) }
            .addOnCanceledListener { result.complete(null) }
            .addOnCompleteListener { result.complete(null) }
        // If the waiting coroutine is cancelled, null is returned and the caller falls back to
        // zero coordinates.
        return try { result.await() } catch (e: CancellationException) { null }
    }

    private fun getIncompleteScan(barcode: String): IncompleteScan? {
        // Returns the first match only, and use closes the built query afterwards.
        return box.query().equal(IncompleteScan_.barcode, barcode, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.findFirst() }
    }

    internal fun addIncompleteScan(scanItem: ScanItem) {
        val incompleteScan = getIncompleteScan(scanItem.barcode)
        if (incompleteScan == null) {
            // A new record is created from the scan; when one already exists for the barcode, only
            // its status fields are overwritten instead of adding a second record.
            box.put(IncompleteScan(scanItem))
        } else {
            updateIncompleteScan(scanItem)
        }
    }

    private fun getAllIncompleteScans() {
        val incompleteScansList = box.all
        if (incompleteScansList.isNotEmpty()) {
            println("Success")
        }
    }

    /**
     * Copies only code, status, title and message, and does nothing when no stored record matches
     * the barcode.
     */
    fun updateIncompleteScan(scanItem: ScanItem) {
        val incompleteScan = getIncompleteScan(scanItem.barcode)
        if (incompleteScan != null) {
            try {
                incompleteScan.code = scanItem.code
                incompleteScan.status = scanItem.status
                incompleteScan.title = scanItem.title
                incompleteScan.message = scanItem.message
                // Putting an entity that already has an id overwrites that record rather than
                // adding a new one.
                box.put(incompleteScan)
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    fun removeIncompleteScan(barcode: String) {
        val incompleteScan = getIncompleteScan(barcode)
        if (incompleteScan != null) {
            // Removes only the first matching record, found by the case-insensitive lookup.
            box.remove(incompleteScan.id)
        }
    }

}
