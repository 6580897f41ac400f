/*
 * Stores product preview rows in an ObjectBox box, each with favorite, offline, watchlist and
 * video flags, and publishes the favorite or offline rows as a bindable list with a count. Most
 * changes write a row and then call getAllFavorites, which rebuilds favorites and count from the
 * box. filterProducts narrows that list by item type. Watchlist rows in a second box list item ids
 * in a text field, and deleteFromWatchList reads them to decide whether a preview row is deleted
 * or only unflagged.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.R
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.OfflineData
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.boxmodel.ProductPreview_
import de.lorderix.b2b.boxmodel.WatchListEntry
import de.lorderix.b2b.extension.notifying

import io.objectbox.Box
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ProductPreviewViewModel(context: Context) : ListViewModel(context), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    @get:Bindable
    var favorites by notifying(listOf<ProductPreview>())

    private val box: Box<ProductPreview> = ObjectBox.boxStore.boxFor(ProductPreview::class.java)
    private val offlinebox: Box<OfflineData> = ObjectBox.boxStore.boxFor(OfflineData::class.java)
    private val watchListBox: Box<WatchListEntry> = ObjectBox.boxStore.boxFor(WatchListEntry::class.java)
    /**
     * Item type from the last filterProducts call; "all" keeps every row.
     */
    var filter = ""
    /**
     * filterProducts narrows by type only while this is empty; this class sets it only to "".
     */
    var query = ""
    /**
     * Written by the watchlist check and read right after it by deleteFromWatchList.
     */
    var isInOtherWatchList: Boolean = false



    /**
     * When a row with this itemId already exists, nothing is written and its flags stay as they
     * are.
     */
    fun addProductPreview(isFavorite: Boolean, isOffline: Boolean, isInWatchList: Boolean, hasVideo: Boolean, productPreview: ProductPreview) {
        if (getProductPreview(productPreview.itemId) == null) {
            productPreview.isFavorite = isFavorite
            productPreview.isOffline = isOffline
            productPreview.isInWatchList = isInWatchList
            productPreview.hasVideo = hasVideo
            box.put(productPreview)
        }

    }


    fun addFavorite(productPreview: ProductPreview) {
        productPreview.isFavorite = true

        // Id 0 makes ObjectBox insert a new row instead of overwriting the one with this id.
        productPreview.id = 0

        // When the put breaks a unique constraint, the exception is dropped and favorites is not
        // refreshed.
        try {
            box.put(productPreview)
            getAllFavorites()


        } catch (uniqueEx: UniqueViolationException) {
        }
    }


    fun deleteFavorite(itemId: String) {
        val productPreview = getProductPreview(itemId)


        if (productPreview != null) {
            // Only the first row matching the itemId is removed.
            box.remove(productPreview.id)
        }
        getAllFavorites()
    }

    fun getAllFavorites() {

        // When the box is empty, favorites and count are cleared.
        if (!box.all.isEmpty()) {
            // Rows that are only in a watchlist are left out of this list.
            this.favorites = box.all.toList().filter {
                it.isFavorite || it.isOffline
            }
            this@ProductPreviewViewModel.count = this.favorites.size
        } else {
            this.favorites = listOf()
            this@ProductPreviewViewModel.count = 0
        }

    }

    fun getAllPreviews(): List<ProductPreview> {

        return box.all.toList()
    }


    /**
     * With a watchlistId, that list is skipped; null checks every list. For "A1 sink, B2 tap", the
     * tokens are A1, sink,, B2 and tap, so A1 and B2 match exactly.
     */
    private fun chechIfProductIsInAnotherWatchlist(watchlistId: Long?, itemId: String): Boolean {
        var entryList = this.watchListBox.all.toList()
        isInOtherWatchList = false
        entryList.forEach {
            val listNumber = it.id

            if (watchlistId != null) {

                if (listNumber != watchlistId) {
                    if (it.itemIds.split(" ").contains(itemId)) {
                        isInOtherWatchList = true
                    }
                }
            } else {
                if (it.itemIds.split(" ").contains(itemId)) {
                    isInOtherWatchList = true
                }

            }
        }
        return isInOtherWatchList
    }

    /**
     * False when no row exists for the item.
     */
    fun isProductFavorite(itemId: String): Boolean {
        return getProductPreview(itemId)?.isFavorite ?: false
    }

    /**
     * False when no row exists for the item.
     */
    fun isProductOffline(itemId: String): Boolean {
        return getProductPreview(itemId)?.isOffline ?: false
    }

    fun setProductIsFavorite(itemId: String, isFavorite: Boolean) {
        val productPreview = getProductPreview(itemId)
        if (productPreview != null) {
            try {
                productPreview.isFavorite = isFavorite
                box.put(productPreview)
                getAllFavorites()
            } catch (ex: Exception) {
                println(ex)
                println(ex)
            }
        }


    }

    /**
     * Like the favorite setter, this refreshes favorites after the write.
     */
    fun setProductIsInWatchlist(itemId: String, isInWatchList: Boolean) {
        val productPreview = getProductPreview(itemId)
        if (productPreview != null) {
            try {
                productPreview.isInWatchList = isInWatchList
                box.put(productPreview)
                getAllFavorites()
            } catch (ex: Exception) {
                println(ex)
                println(ex)
            }
        }

    }

    fun setProductIsOffline(itemId: String, isOffline: Boolean) {
        val productPreview = getProductPreview(itemId)

        if (productPreview != null) {
            try {
                productPreview.isOffline = isOffline
                box.put(productPreview)

                getAllFavorites()
            } catch (ex: Exception) {
                println(ex)
            }
        }
    }

    /**
     * False when no row exists for the item.
     */
    fun isInWatchlist(itemId: String): Boolean {
        return getProductPreview(itemId)?.isInWatchList ?: false
    }


    /**
     * Matching ignores case, and the first match is returned.
     */
    fun getProductPreview(itemId: String): ProductPreview? {

        return box.query()
            .equal(ProductPreview_.itemId, itemId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .use { it.findFirst() }
    }

    /**
     * box is declared above this block, so it is already set when getAllFavorites reads it, and
     * favorites and count reflect the box from construction on.
     */
    init {
        filter = ""
        query = ""
        emptyText = "Empty"
        getAllFavorites()
    }



    fun filterProducts(filter: String) {
        this.filter = filter
        // Reloading first means each filter applies to the full list, not to the result of the
        // last filter.
        getAllFavorites()
        val favorites = this.favorites

        if (query == "") {


            if (!favorites.isEmpty()) {


                // Example: filter "sink" keeps only rows whose itemType is exactly "sink".
                if (!filter.equals("all")) {
                    this.favorites = favorites.filter { preview ->
                        preview.itemType == filter

                    }.toList()

                } else {
                    this.favorites = favorites
                }

            }


        }



        // This prints the local list taken before narrowing, not the filtered one.
        favorites.forEach {
            println("Favorite: ${it.toProductSearchItemMWResponse().displayName} ItemType: ${it.itemType}" )
        }

        this.count = this.favorites.size
        // emptyText changes only when the list is empty; otherwise it keeps its previous text.
        if (this.count == 0) {
            this.emptyText = context.getString(R.string.product_search_no_results)
        }

        isLoading = false
    }


    private fun deleteAllFavorites() {
        box.removeAll()
    }

    /**
     * Only Error is caught here, so exceptions from removeAll reach the caller.
     */
    fun deleteBoxes() {

        try {
            deleteAllFavorites()
            offlinebox.removeAll()
        } catch (er: Error) {
            println(er)
        }
    }

    /**
     * A null watchlistId does nothing. The row is deleted only when it is not favorite, not
     * offline, and in no other list. Either way its entry is cut out of this list's text.
     */
    fun deleteFromWatchList(productPreview: ProductPreview, watchlistId: Long? , productPreviewType: String) {
        if (watchlistId != null) {

            // This must run before the checks below because it sets isInOtherWatchList.
            chechIfProductIsInAnotherWatchlist(watchlistId, productPreview.itemId)
            // When the product is also in another list, the row and its flag stay as they are.
            if (!productPreview.isFavorite && !productPreview.isOffline && !isInOtherWatchList) {
                box.remove(productPreview.id)
            } else if (!isInOtherWatchList) {
                productPreview.isInWatchList = false
                box.put(productPreview)
            }

            val watchlist = watchListBox.get(watchlistId)

            var itemsString: String
            // Entries read "itemId type". The ", " form also removes the trailing comma.
            // Example: "A1 sink, B2 tap" minus A1 sink gives "B2 tap" once trimmed.
            if (watchlist.itemIds.contains("${productPreview.itemId} ${productPreviewType}, "))
             {
                 itemsString = watchlist.itemIds.replace("${productPreview.itemId} ${productPreviewType}, " , "")
             } else if (watchlist.itemIds.contains(", ${productPreview.itemId} ${productPreviewType}")) {
                 itemsString = watchlist.itemIds.replace(", ${productPreview.itemId} ${productPreviewType}" , "")
             } else {
                 // This covers a list that holds only this entry.
                 itemsString = watchlist.itemIds.replace("${productPreview.itemId} ${productPreviewType}" , "")
             }


            // Trimming removes the whitespace left at either end after the cut.
            itemsString = itemsString.trim()
            watchlist.itemIds = itemsString


            watchListBox.put(watchlist)


        }
    }
}
