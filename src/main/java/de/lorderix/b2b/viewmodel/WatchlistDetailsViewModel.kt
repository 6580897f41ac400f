/*
 * Loads one stored watchlist for data binding and splits its entries into products and spare
 * parts. It also deletes a list and tidies the product previews the list pointed to.
 * getAllProductsPreview reads the list by id, copies its id, name and date into the model, and
 * resolves each entry to a preview through ProductPreviewViewModel. deleteWatchList removes the
 * list first. It then asks productIsInAnotherList, which reads every remaining list through
 * WatchlistViewModel, whether each entry is still used elsewhere.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.boxmodel.WatchListEntry
import de.lorderix.b2b.extension.notifying

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

class WatchlistDetailsViewModel(context: Context) : ListViewModel(context), CoroutineScope {
    var id: Long = 0
    lateinit var date: String

    /**
     * Parent job of coroutines launched in this scope; they run on the Default dispatcher, and
     * cancelling this job cancels all of them.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    val merklisteEntryBox = ObjectBox.boxStore.boxFor(WatchListEntry::class.java)
    val productPreviewBox = ObjectBox.boxStore.boxFor(ProductPreview::class.java)

    @Bindable
    var products: MutableList<ProductPreview> = ArrayList()

    /**
     * Set by the view; while it is null, showDeletePopUp does nothing.
     */
    var showDeleteDialog: ((Long) -> Unit)? = null

    @get:Bindable
    var name: String by notifying("")

    fun getAllProductsPreview(watchlistId: Long): List<ProductPreview> {
        val list = merklisteEntryBox.get(watchlistId)

        // A missing list, or one with no entries, leaves products and spareParts as they were, but
        // loading is still cleared below.
        if (list != null && list.itemIds != "") {
            id = list.id
            name = list.name
            date = list.date

            // Items are stored as "<sku> <type>" entries separated by ", "
            val myItemIds: List<String> = list.itemIds.split(", ")
            val sparePartsProductPreview: ArrayList<ProductPreview> = ArrayList()
            val newList = ArrayList<ProductPreview>()

            myItemIds.forEach { productString ->
                val productArray = productString.split(" ")

                // Entries without a space are skipped. For "A1 PRODUCT, B2 PART", A1 goes to
                // products and B2 to spareParts, since any type other than PRODUCT counts as a
                // spare part.
                if (productArray.size > 1) {
                    val type = productArray[1]
                    val sku = productArray[0]
                    val productPreview = ProductPreviewViewModel(context).getProductPreview(sku)

                    if (productPreview != null) {
                        if (type == "PRODUCT") {
                            newList.add(productPreview)
                        } else {
                            sparePartsProductPreview.add(productPreview)
                        }
                    }
                }
            }

            // Both lists are replaced only after every entry is resolved; entries whose sku yields
            // no preview are dropped.
            spareParts = sparePartsProductPreview
            products = newList
        }
        this.setLoading(false)
        return products
    }

    @Bindable
    var spareParts: MutableList<ProductPreview> = ArrayList()

    fun getSPareParts(): List<ProductPreview> {
        return spareParts
    }

    fun showDeletePopUp(id: Long) {
        showDeleteDialog?.invoke(id)
    }

    fun deleteWatchList(id: Long) {
        this.id = id
        val list = merklisteEntryBox.get(id)
        if (list != null) {
            val myItemIds: List<String> = list.itemIds.split(", ")
            // Removing the list before the checks below keeps productIsInAnotherList from finding
            // entries in the list being deleted.
            merklisteEntryBox.remove(id)

            myItemIds.forEach { item ->
                if (!productIsInAnotherList(item)) {
                    val sku = item.split(" ")[0]
                    val productPreview = ProductPreviewViewModel(context).getProductPreview(sku)

                    if(productPreview != null) {
                        // Offline or favorite previews are kept with only their watchlist flag
                        // cleared; any other preview goes through deleteFavorite.
                        if (productPreview.isOffline || productPreview.isFavorite) {
                            ProductPreviewViewModel(context).setProductIsInWatchlist(sku, false)
                        } else {
                            ProductPreviewViewModel(context).deleteFavorite(sku)
                        }
                    }
                }
            }
        }
    }

    fun productIsInAnotherList(productId: String): Boolean {
        val allWatchLists = WatchlistViewModel(context).getAllWatchLists()
        var productFound = false

        if (allWatchLists != null) {
            for(list in allWatchLists) {
                val myItemIds: List<String> = list.itemIds.split(", ")

                // Matches the whole "<sku> <type>" entry, so the same sku stored under another
                // type does not count as found.
                if(myItemIds.contains(productId)) {
                    productFound = true
                    break
                }
            }
        }

        return productFound
    }

    fun updateListName(listId: Long, newName: String) {
        val itemList = merklisteEntryBox.get(listId)

        itemList.name = newName

        merklisteEntryBox.put(itemList)
        val updatedList = merklisteEntryBox.get(listId)
        println(updatedList)
    }

}
