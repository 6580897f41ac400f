/*
 * Backs a product filter: load() fetches categories, product families, product groups and
 * classifications in parallel and runs one unfiltered product search. filter() reruns that search
 * with the checked items. Each list is a linked map from id to FilterItem, and the facets in a
 * search answer set available to true on the items they name. Each list answer clears its loading
 * flag, and loaded() derives loading and initialized from those flags. filter() does nothing until
 * initialized is true, debounces through a Timer and ignores answers from any search but the
 * latest; reset() clears every selection.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.CategoryResponse
import de.lorderix.b2b.model.ClassificationResponse
import de.lorderix.b2b.model.ProductFamilyResponse
import de.lorderix.b2b.model.ProductGroupResponse
import de.lorderix.b2b.model.ProductSearchMWConstructor
import de.lorderix.b2b.model.ProductSearchMWResponse

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductFilterViewModel(context: Context) : BaseViewModel(context) {

    /**
     * DELAY is in milliseconds, as Timer.schedule expects, and the FACET_ constants are matched
     * against facetField in search answers.
     */
    private companion object {
        const val DELAY = 500L
        const val FACET_CATEGORY = "ItemCategories"
        const val FACET_PRODUCT_FAMILY = "ItemFamilies"
        const val FACET_PRODUCT_GROUP = "ItemGroups"
        const val FACET_CLASSIFICATION = "ItemClasses"
    }

    /**
     * Within this class it is invoked only by reset, with 0.
     */
    var handleButtons: ((result: Int) -> Unit)? = null

    /**
     * Holds the latest debounce Timer; filter cancels it before scheduling a new one, and reset
     * cancels it too.
     */
    private var timer: Timer? = null
    /**
     * Written on the Timer's thread and read in the search callbacks; only an answer whose call is
     * this exact object is applied, and reset sets it to null so a pending answer is ignored.
     */
    @Volatile
    private var searchCall: Call<ProductSearchMWResponse>? = null
    /**
     * Within this class the spare part and sales item responses are only cleared, by reset.
     */
    var productSearchResponse: ProductSearchMWResponse? = null
    var salesItemProductSearchResponse: ProductSearchMWResponse? = null
    var sparePartProductSearchResponse: ProductSearchMWResponse? = null

    /**
     * categories holds only those allCategories entries whose ids appeared in the unfiltered
     * search's category facet, and the FilterItem objects are shared with allCategories.
     */
    var categories = linkedMapOf<String, FilterItem>()

    // all field required to generate facets correctly
    var allCategories = linkedMapOf<String, FilterItem>()

    val productFamiliesNonHistoric = linkedMapOf<String, FilterItem>()
    val productFamiliesHistoric = linkedMapOf<String, FilterItem>()
    val productGroups = linkedMapOf<String, FilterItem>()
    val classifications = linkedMapOf<String, FilterItem>()

    /**
     * Cleared by loadAll as soon as its search is enqueued, not when it answers.
     */
    var firstLoad = true

    /**
     * Each list flag starts true and is cleared when its request ends. categoriesLoading is
     * cleared only by loadAll or by a failed categories request.
     */
    @get:Bindable
    var categoriesLoading by notifying(true)
    @get:Bindable
    var productFamiliesLoading by notifying(true)
    @get:Bindable
    var productGroupsLoading by notifying(true)
    @get:Bindable
    var classificationsLoading by notifying(true)
    @get:Bindable
    var initialized by notifying(false)
    /**
     * Set to the hit count of the latest applied search answer, or 0 when that search fails.
     */
    @get:Bindable
    var totalHits by notifying(0)

    /**
     * Enqueues five requests whose answers can arrive in any order; each answer ends in loaded(),
     * so the filter becomes initialized only when all four flags are false.
     */
    fun load() {
        loading = true
        responseCountMax = 5
        APIServiceLocator.API.getCategories().enqueue(object : Callback<CategoryResponse> {
            override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                addErrorToErrorList(t)
                categoriesLoading = false
                loaded()
            }

            override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
                if (response.isSuccessful) {
                    val categoryResponse = response.body()
                    // The same name-or-id value is used as the sort key and the label, so an entry
                    // without a name sorts and shows by its id. A re-sent id overwrites the item
                    // but keeps its first map position.
                    categoryResponse?.productCategories?.sortedBy { it.name ?: it.id }?.forEach {
                        allCategories[it.id] = FilterItem(it.id, it.name ?: it.id)
                    }
                    // When the unfiltered search has answered first, the categories its facet
                    // lists are taken over here.
                    productSearchResponse?.facets?.filter { it.facetField == FACET_CATEGORY }?.forEach {
                        // getOrPut keeps an entry that loadAll has already copied, and facet ids
                        // missing from allCategories are skipped.
                        it.values.forEach { allCategories[it.value]?.let { category -> categories.getOrPut(category.id) { category } } }
                    }
                } else
                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.CATEGORIES))
                // categoriesLoading is cleared once loadAll has filled the categories
                loaded()
            }
        })

        APIServiceLocator.API.getProductFamilies().enqueue(object : Callback<ProductFamilyResponse> {

            override fun onFailure(call: Call<ProductFamilyResponse>, t: Throwable) {
                addErrorToErrorList(t)
                productFamiliesLoading = false
                loaded()
            }

            override fun onResponse(call: Call<ProductFamilyResponse>, response: Response<ProductFamilyResponse>) {
                if (response.isSuccessful) {
                    val productFamilyResponse = response.body()
                    // phasedOutFamily is compared with false and true explicitly, so a family
                    // whose flag is null lands in neither map.
                    productFamilyResponse?.productFamilies?.filter { it.phasedOutFamily == false }?.sortedBy { it.name ?: it.id }?.forEach {
                        productFamiliesNonHistoric[it.id] = FilterItem(it.id, it.name ?: it.id)
                    }

                    productFamilyResponse?.productFamilies?.filter { it.phasedOutFamily == true }?.sortedBy { it.name ?: it.id }?.forEach {
                        productFamiliesHistoric[it.id] = FilterItem(it.id, it.name ?: it.id)
                    }

                } else
                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.PRODUCT_FAMILIES))
                productFamiliesLoading = false
                loaded()
            }
        })

        APIServiceLocator.API.getProductGroups().enqueue(object : Callback<ProductGroupResponse> {

            override fun onFailure(call: Call<ProductGroupResponse>, t: Throwable) {
                addErrorToErrorList(t)
                productGroupsLoading = false
                loaded()
            }

            override fun onResponse(call: Call<ProductGroupResponse>, response: Response<ProductGroupResponse>) {
                if (response.isSuccessful) {
                    val productGroupResponse = response.body()
                    // Groups keep the order of the answer, unlike the three other lists, which are
                    // sorted by name or id.
                    productGroupResponse?.productGroups?.forEach {
                        productGroups[it.id] = FilterItem(it.id, it.name ?: it.id)
                    }
                } else
                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.PRODUCT_GROUPS))
                productGroupsLoading = false
                loaded()
            }
        })

        APIServiceLocator.API.getClassifications().enqueue(object : Callback<ClassificationResponse> {

            override fun onFailure(call: Call<ClassificationResponse>, t: Throwable) {
                addErrorToErrorList(t)
                classificationsLoading = false
                loaded()
            }

            override fun onResponse(call: Call<ClassificationResponse>, response: Response<ClassificationResponse>) {
                if (response.isSuccessful) {
                    val classificationResponse = response.body()
                    classificationResponse?.classifications?.sortedBy { it.name ?: it.id }?.forEach {
                        classifications[it.id] = FilterItem(it.id, it.name ?: it.id)
                    }
                } else
                    addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.CLASSIFICATIONS))
                classificationsLoading = false
                loaded()
            }
        })

        // Both item types and no filter, so the facets of this answer show which list items have
        // any hits at all.
        loadAll(ProductSearchMWConstructor(itemTypes = listOf("SparePart", "SalesItem")))
    }

    /**
     * Every item starts out unavailable, and the answer of the debounced search marks as available
     * the items named in its facets.
     */
    fun filter() {
        // Set outside the synchronized block, before the initialized check.
        responseCountMax = 1
        synchronized(this) {
            // Before initialization the call returns without searching and without touching
            // loading.
            if (initialized) {
                loading = true
                // Cancelling the pending timer means only the last call within DELAY searches:
                // calls at 0 ms and 300 ms lead to one search, at about 800 ms.
                timer?.cancel()

                // Checked ids are collected now, on the calling thread, and captured by the task.
                // Marking items unavailable first means that after the answer only facet items are
                // available, and after a failed search all stay unavailable.
                val checkedCategories = arrayListOf<String>()
                categories.values.run {
                    forEach { value ->
                        if (value.checked)
                            checkedCategories.add(value.id)
                        value.available = false
                    }
                }

                val checkedProductFamilies = arrayListOf<String>()
                productFamiliesNonHistoric.values.run {
                    forEach { value ->
                        if (value.checked)
                            checkedProductFamilies.add(value.id)
                        value.available = false

                    }
                }
                // Historic and non-historic families feed the same id list.
                productFamiliesHistoric.values.run {
                    forEach { value ->
                        if (value.checked)
                            checkedProductFamilies.add(value.id)
                        value.available = false

                    }
                }

                val checkedProductGroups = arrayListOf<String>()
                productGroups.values.run {
                    forEach { value ->
                        if (value.checked)
                            checkedProductGroups.add(value.id)
                        value.available = false

                    }
                }

                val checkedClassifications = arrayListOf<String>()
                classifications.values.run {
                    forEach { value ->
                        if (value.checked)
                            checkedClassifications.add(value.id)
                        value.available = false
                    }
                }

                val newTimer = Timer()
                timer = newTimer
                newTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // The task runs once and then stops its own Timer so that Timer's thread
                        // can end.
                        newTimer.cancel()
                        // Arguments are positional: an empty string, then groups, categories,
                        // classifications, families and both item types.
                        val pc = ProductSearchMWConstructor("", checkedProductGroups,
                                checkedCategories, checkedClassifications, checkedProductFamilies, listOf("SparePart", "SalesItem"))

                        val call = APIServiceLocator.API.searchProduct(pc)
                        // Recorded before enqueue so both callbacks can tell whether a newer
                        // filter call or reset has replaced this call.
                        searchCall = call
                        call.enqueue(object : Callback<ProductSearchMWResponse> {

                            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                                // A replaced call leaves totalHits, loading and the error list to
                                // the newer search.
                                if (call !== searchCall) return
                                addErrorToErrorList(t)
                                totalHits = 0
                                loading = false
                            }

                            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                                if (call !== searchCall) return
                                if (response.isSuccessful) {
                                    val productSearchResponse = response.body()
                                    if (productSearchResponse != null) {
                                        // Facet values with no matching item are skipped, so an
                                        // item absent from every facet stays unavailable.
                                        productSearchResponse.facets.forEach {
                                            when (it.facetField) {
                                                FACET_CATEGORY -> it.values.forEach {
                                                    categories[it.value]?.available = true
                                                }
                                                FACET_PRODUCT_FAMILY -> it.values.forEach {
                                                    productFamiliesNonHistoric[it.value]?.available = true
                                                    productFamiliesHistoric[it.value]?.available = true
                                                }
                                                FACET_PRODUCT_GROUP -> it.values.forEach {
                                                    productGroups[it.value]?.available = true
                                                }
                                                FACET_CLASSIFICATION -> it.values.forEach {
                                                    classifications[it.value]?.available = true
                                                }
                                            }
                                        }

                                        totalHits = productSearchResponse.totalHits
                                        this@ProductFilterViewModel.productSearchResponse = productSearchResponse
                                    }
                                } else addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.PRODUCT_SEARCH))
                                loading = false
                            }
                        })
                    }
                }, DELAY)
            }
        }
    }

    /**
     * Runs the unfiltered search that decides which categories enter categories, and clears
     * categoriesLoading when it ends.
     */
    private fun loadAll(pc: ProductSearchMWConstructor) {

        loading = true
        // Pending again on a reload, so the list answers wait for this one.
        categoriesLoading = true
        // The call is not stored in searchCall, so neither filter nor reset can drop its answer.
        val call = APIServiceLocator.API.searchProduct(pc)
        call.enqueue(object : Callback<ProductSearchMWResponse> {

            override fun onFailure(call: Call<ProductSearchMWResponse>, t: Throwable) {
                addErrorToErrorList(t)
                totalHits = 0
                loading = false
                categoriesLoading = false
                loaded()
            }

            override fun onResponse(call: Call<ProductSearchMWResponse>, response: Response<ProductSearchMWResponse>) {
                if (response.isSuccessful) {
                    val productSearchResponse = response.body()
                    if (productSearchResponse != null) {
                        productSearchResponse.facets.forEach {
                            when (it.facetField) {
                                FACET_CATEGORY -> it.values.forEach {
                                    categories[it.value]?.available = true

                                    // Ids that appear in this facet and are already in allCategories
                                    // are copied into categories (the categories callback takes over
                                    // those that arrive later). The FilterItem stored there is the same
                                    // object as in allCategories, so later changes to checked or
                                    // available show in both maps.
                                    val id = allCategories[it.value]?.id
                                    // Despite its name, this holds the available flag of the id's
                                    // entry in categories, or null if absent; because of the line
                                    // above it is true whenever it is not null.
                                    val checked = categories[id]?.available
                                    if (id != null) {
                                        if (categories[id] != null) {
                                            // Copies that flag onto the allCategories entry, which
                                            // is usually the same object already.
                                            checked?.let { bool -> allCategories[it.value]?.available = bool }
                                        }
                                        allCategories[it.value]?.let { category -> categories[id] = category }
                                    }
                                }
                                FACET_PRODUCT_FAMILY -> it.values.forEach {
                                    productFamiliesNonHistoric[it.value]?.available = true
                                    productFamiliesHistoric[it.value]?.available = true

                                }
                                FACET_PRODUCT_GROUP -> it.values.forEach {
                                    productGroups[it.value]?.available = true
                                }
                                FACET_CLASSIFICATION -> it.values.forEach {
                                    classifications[it.value]?.available = true
                                }
                            }
                        }

                        totalHits = productSearchResponse.totalHits
                        this@ProductFilterViewModel.productSearchResponse = productSearchResponse
                    }
                } else addErrorToErrorList(ErrorResponseException(response.code(), ErrorCase.CATEGORIES))
                // Cleared after success and after an HTTP error alike, so loaded() can finish even
                // without category results.
                categoriesLoading = false
                loaded()
            }
        })
        firstLoad = false
    }

    /**
     * Every answer of load() ends here: loading is recomputed from the four flags, so whichever
     * answer comes last builds the filter.
     */
    private fun loaded() {
        // For example, with families, groups and classifications answered but loadAll still
        // pending, loading stays true and initialized stays false.
        loading = categoriesLoading || productFamiliesLoading || productGroupsLoading || classificationsLoading
        initialized = !loading
    }

    /**
     * The timer and the pending search are dropped at once, but items are only reset when
     * initialized.
     */
    fun reset() {
        timer?.cancel()
        searchCall = null
        loading = true
        if (initialized) {
            loading = true
            // Unlike filter, which leaves items outside the facets unavailable, every item here
            // becomes available and unchecked.
            categories.values.forEach { it.available = true }
            categories.values.forEach { it.checked = false }

            productFamiliesHistoric.values.forEach { it.available = true }
            productFamiliesHistoric.values.forEach { it.checked = false }

            productFamiliesNonHistoric.values.forEach { it.available = true }
            productFamiliesNonHistoric.values.forEach { it.checked = false }

            productGroups.values.forEach { it.available = true }
            productGroups.values.forEach { it.checked = false }

            classifications.values.forEach { it.available = true }
            classifications.values.forEach { it.checked = false }

            // Cached search answers are dropped, and totalHits keeps its last value.
            productSearchResponse = null
            sparePartProductSearchResponse = null
            salesItemProductSearchResponse = null

            loading = false
            handleButtons?.invoke(0)
        }
    }

    /**
     * One selectable list entry; its mutable available and checked flags are also part of data
     * class equality, while the maps key entries by id.
     */
    data class FilterItem(val id: String, val name: String, var available: Boolean = true, var checked: Boolean = false)
}
