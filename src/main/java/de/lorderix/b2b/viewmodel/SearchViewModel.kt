/*
 * Runs a debounced product search: search stores the query and filter, waits DELAY milliseconds on
 * a Timer, then enqueues three searchProduct calls, one for sales items, one for spare parts and
 * one for both. The combined result lands in initial. getProducts narrows its hits by item type
 * into filteredList and publishes them as the bindable productSearchResponse, together with count
 * and emptyText. reduceList can afterwards cap the published hits at 100. The timer, query and
 * filter fields are shared between these steps, so a newer search cancels a pending timer and a
 * combined response for an outdated query is dropped before it reaches initial.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.FacetFieldArray
import de.lorderix.b2b.model.ProductSearchHitsMWArray
import de.lorderix.b2b.model.ProductSearchMWConstructor
import de.lorderix.b2b.model.ProductSearchMWResponse

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchViewModel(context: Context) : ListViewModel(context) {

    /**
     * Hits last chosen by getProducts; they keep their previous value when initial has no hits.
     */
    var filteredList = listOf<ProductSearchHitsMWArray>()
    /**
     * Combined SparePart and SalesItem response for the latest query; getProducts reads its hits.
     */
    var initial: ProductSearchMWResponse? = null
    var initialSpareParts: ProductSearchMWResponse? = null
    var initialSalesItems: ProductSearchMWResponse? = null
    var errorList: MutableList<Throwable> = mutableListOf()

    /**
     * Result shown to the view; search clears it to null, and getProducts and reduceList rebuild
     * it.
     */
    @get:Bindable var productSearchResponse: ProductSearchMWResponse? by notifying(initialValue = null)
    /**
     * Pending debounce timer, replaced on every non-blank search and cancelled by the next search.
     */
    private var timer: Timer? = null
    private var filter = "all"
    /**
     * Latest query, compared in the combined callback to discard responses that belong to an older
     * search.
     */
    private var query = ""

    /**
     * Uses 'search' endpoint to retrieve products for provided search query
     */
    fun search(query: String, filter: String) {
        loading = true
        // Three requests are enqueued per search, one for each item type list built below.
        responseCountMax = 3

        this.filter = filter
        this.query = query

        // The old timer is cancelled and the new one stored under the same lock, so two
        // overlapping calls cannot both leave a timer pending; a blank query sends nothing and
        // only clears loading.
        synchronized(this) {
            timer?.cancel()
            productSearchResponse = null
            count = 0
            emptyText = ""
            if (!query.isBlank()) {

                val productSearchConstructor = ProductSearchMWConstructor(query, itemTypes = listOf("SparePart", "SalesItem"))
                val salesItemConstructor = ProductSearchMWConstructor(query, itemTypes = listOf("SalesItem"))
                val sparePartConstructor = ProductSearchMWConstructor(query, itemTypes = listOf("SparePart"))

                // Requests are sent after DELAY; a newer search cancels a pending one
                val newTimer = Timer()
                timer = newTimer
                newTimer.schedule(object : TimerTask(){
                    override fun run() {
                        // Cancelling its own Timer from inside run lets the timer thread end after
                        // this single task.
                        newTimer.cancel()
                        // Type-specific results are stored without a query check and do not change
                        // loading or the published list.
                        APIServiceLocator.API.searchProduct(salesItemConstructor).enqueue(object: Callback<ProductSearchMWResponse> {
                            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                                if (response.isSuccessful) {
                                    initialSalesItems = response.body()!!
                                } else {
                                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.PRODUCT_SEARCH))
                                }
                            }
                            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                                addErrorToErrorList(t)
                            }
                        })

                        APIServiceLocator.API.searchProduct(sparePartConstructor).enqueue(object: Callback<ProductSearchMWResponse> {
                            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                                if (response.isSuccessful) {
                                    initialSpareParts = response.body()!!
                                } else {
                                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.PRODUCT_SEARCH))
                                }
                            }
                            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                                addErrorToErrorList(t)
                            }
                        })

                        APIServiceLocator.API.searchProduct(productSearchConstructor).enqueue(object: Callback<ProductSearchMWResponse> {
                            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                                if (response.isSuccessful) {
                                    // A response whose query differs from the latest search is
                                    // ignored: typing "pu" then "pum" never publishes the "pu"
                                    // hits, and loading is left for the newer search to clear.
                                    if (query != this@SearchViewModel.query) return
                                    initial = response.body()!!
                                    // Passes the filter given to this search call rather than the
                                    // field; getProducts then writes it back to the field.
                                    getProducts(filter)
                                    loading = false

                                } else {
                                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.PRODUCT_SEARCH))
                                    loading = false
                                }
                            }
                            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                                addErrorToErrorList(t)
                                loading = false
                            }
                        })
                    }
                }, DELAY)
            } else {
                loading = false
            }
        }
    }

    /**
     * With an empty query, every filter other than "all" keeps only the hits whose itemType equals
     * it. With a query, only "SalesItem" or "SparePart" narrow the list, and any other value shows
     * all hits. Example: query "pump" with filter "xyz" keeps all 40 hits, while query "" with
     * filter "xyz" keeps none.
     */
    fun getProducts(filter:String) {
        this.filter = filter
        val hits = initial?.hits
        if (hits != null) {
            if (query == "") {
                if (filter != "all") {
                    filteredList = hits.filter {
                        it.product.itemType == filter
                    }
                } else {
                    filteredList = hits
                }
            } else {
                if (filter == "SalesItem" || filter == "SparePart") {
                    filteredList = hits.filter {
                        it.product.itemType == filter
                    }
                } else {
                    filteredList = hits
                }
            }
        }
        // Facets are replaced by an empty list and the total by the filtered size; a count of 0
        // also sets the no-results text.
        productSearchResponse = ProductSearchMWResponse(filteredList, listOf(), filteredList.size)
        count = filteredList.size
        if (count == 0) {
            emptyText = context.getString(R.string.product_search_no_results)
        }
    }

    /**
     * Keeps at most the first 100 hits: 250 hits give 100 and a count of 100, 30 hits are used as
     * they are, and null gives an empty list. The response is rebuilt only while one is published
     * with facets. After getProducts the facets are an empty, non-null list, so the response
     * survives; otherwise it becomes null.
     */
    fun reduceList(list: List<ProductSearchHitsMWArray>?) {
        var mList: MutableList<ProductSearchHitsMWArray> = mutableListOf()
        list?.let {
            if (it.size > 100) {
                for (i in 0 until 100) {
                    mList.add(list[i])
                }
            } else {
                mList = it as MutableList
            }
        }
        count = mList.size
        if (count == 0) {
            emptyText = context.getString(R.string.product_search_no_results)
        }
        val facetArr: List<FacetFieldArray>? = productSearchResponse?.facets
        productSearchResponse = if (productSearchResponse != null && facetArr != null) {
            ProductSearchMWResponse(mList, facetArr, mList.size)
        } else {
            null
        }
    }

    private fun initialValues() {
        val salesItemConstructor = ProductSearchMWConstructor(itemTypes = listOf("SalesItem"))
        APIServiceLocator.API.searchProduct(salesItemConstructor).enqueue(object: Callback<ProductSearchMWResponse> {
            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                if (response.isSuccessful) {
                    initialSalesItems = response.body()!!
                } else {
                    setError(ErrorResponseException(response.code(), ErrorCase.PRODUCT_SEARCH))
                }
            }
            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                setError(t)
            }
        })

        val sparePartConstructor = ProductSearchMWConstructor(itemTypes = listOf("SparePart"))
        APIServiceLocator.API.searchProduct(sparePartConstructor).enqueue(object: Callback<ProductSearchMWResponse> {
            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                if (response.isSuccessful) {
                    initialSpareParts = response.body()!!
                } else {
                    setError(ErrorResponseException(response.code(), ErrorCase.PRODUCT_SEARCH))
                }
            }
            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                setError(t)
            }
        })
    }

    private companion object {
        /**
         * Debounce wait in milliseconds, passed to Timer.schedule in search.
         */
        @Deprecated(message = "Delay after which the query is getting executed for this ViewModel")
        var DELAY = 500L
    }
}
