/*
 * Reads favorite products from a local ObjectBox box, converts them to ProductSearchItemMWResponse
 * and exposes them as a bindable list with the inherited count and emptyText. Construction starts
 * a background load and publishes its result on the main thread. filterProducts re-reads the box
 * on the calling thread and narrows the list by item type. The filter field links the two: once it
 * is set, the initial load no longer replaces favorites.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.R
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.boxmodel.ProductPreview_
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.ProductSearchItemMWResponse

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesViewModel(context: Context) : ListViewModel(context), CoroutineScope {

    /**
     * Parent of every coroutine this view model launches; coroutineContext pairs it with
     * Dispatchers.Default.
     */
    private val job = Job()
    @get:Bindable
    var favorites: List<ProductSearchItemMWResponse> by notifying(listOf())

    private val box: Box<ProductPreview> = ObjectBox.boxStore.boxFor(ProductPreview::class.java)

    var filter = ""

    var query = ""

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    init {
        emptyText = "Empty"
        loadFavorites()
    }

    private fun loadFavorites() = launch {
        val loaded = box.all.map { it.toProductSearchItemMWResponse() }
        withContext(Dispatchers.Main) {
            // A filter chosen before the load finished takes precedence, so the loaded list is
            // dropped, but count still follows the current favorites.
            if (filter == "") favorites = loaded
            if (favorites.isEmpty()) {
                count = favorites.size
                loading = false
            }

            count = favorites.size
        }
    }

    private fun getProductPreview(itemId: String): ProductPreview? {
        return box.query().equal(ProductPreview_.itemId, itemId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.findFirst() }
    }

    fun getAllFavorites() {
        favorites = box.all.map { it.toProductSearchItemMWResponse() }
        count = favorites.size
    }

    fun filterProducts(filter: String) {
        this.filter=filter
        // With a non-empty query, only the filter value is stored and the list stays as it was.
        if (query == "") {
            getAllFavorites()
            val tempFavorites = favorites
            if (!tempFavorites.isNullOrEmpty()) {
                // The value "all" keeps every item; any other value keeps only items whose
                // itemType equals it exactly.
                if (filter != "all") {
                    favorites = tempFavorites.filter { it.itemType == filter }
                } else {
                    favorites = tempFavorites
                }
            }
            tempFavorites.forEach {
                println("Favorite: ${it.displayName} ItemType: ${it.itemType}")
            }
                count = favorites.size
                if (count == 0) emptyText = context.getString(R.string.product_search_no_results)

        }
    }
}
