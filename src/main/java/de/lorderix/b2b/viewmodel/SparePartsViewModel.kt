/*
 * Loads a product and, when it has a bill of materials, publishes that BOM with a display name,
 * code and thumbnail URL as bindable properties. getProduct sets isLoading and enqueues the
 * product request. Its callback either writes spareParts and the derived fields or stores an
 * error, and clears isLoading on every outcome. The class is also a CoroutineScope on the default
 * dispatcher, tied to its own job.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.ProductItemBomResponse

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SparePartsViewModel constructor(context: Context, productId: String) : ListViewModel(context), CoroutineScope {

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    @get:Bindable var spareParts: ProductItemBomResponse by notifying(ProductItemBomResponse("", "", "", "", emptyList()))
    @get:Bindable var name: String by notifying("")
    @get:Bindable var code: String by notifying("")
    @get:Bindable var thumbnailURL: String by notifying("")

    fun getProduct(productId: String) {
        isLoading = true

        APIServiceLocator.api.getProduct(productId).enqueue(object : Callback<ProductItem> {
            override fun onResponse(call: Call<ProductItem>, response: Response<ProductItem>) {
                if (response.isSuccessful) {
                    val product = response.body()

                    val bomResponse = product?.boms

                    // A missing BOM or an empty bomId leaves every property unchanged and sets no
                    // error.
                    if (bomResponse != null && bomResponse.bomId != "") {
                        spareParts = bomResponse

                        val sparePartName = spareParts.itemName
                        val sparePartCode = spareParts.code
                        val sparePartThumbnailURL = spareParts.itemThumbnail

                        // Name, code and thumbnail are only set when the name is present and the
                        // code is not empty.
                        if (sparePartName != null && sparePartCode != "") {
                            if (sparePartName.contains(sparePartCode.toString())) {
                                // The code is removed from the name: for "12345 Pump" with code
                                // 12345, split gives ["", " Pump"], joining gives "  Pump" and
                                // trim yields "Pump".
                                name = sparePartName.split(sparePartCode.toString()).joinToString(" ").trim()
                            } else {
                                name = sparePartName.trim()
                            }

                            code = sparePartCode.toString()

                            // A null thumbnail keeps the previous URL.
                            if (sparePartThumbnailURL != null) {
                                thumbnailURL = sparePartThumbnailURL
                            }
                        }
                    }
                } else {
                    error = ErrorResponseException(response.code(), ErrorCase.PRODUCT)
                }
                isLoading = false
            }

            override fun onFailure(call: Call<ProductItem>, t: Throwable) {
                error = t
                isLoading = false
            }
        })
    }

    /**
     * Exposes the context held by the base class.
     */
    fun context(): Context {
        return context
    }
}
