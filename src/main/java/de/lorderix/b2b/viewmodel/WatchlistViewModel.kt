/*
 * Manages the watchlists stored in ObjectBox, each holding its entries as one string of "<sku>
 * <type>" pairs separated by ", ". It keeps the bindable watchLists in step with the box. Methods
 * that add a list or an entry call getAllWatchLists afterwards, which reloads every list and
 * clears the loading state, so bound views see the change. Each query is built and closed within a
 * single call through use.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.boxmodel.ProductPreview_
import de.lorderix.b2b.boxmodel.WatchListEntry
import de.lorderix.b2b.boxmodel.WatchListEntry_
import de.lorderix.b2b.extension.notifying

import io.objectbox.query.QueryBuilder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WatchlistViewModel(context: Context) : ListViewModel(context) {

    val merklisteEntryBox = ObjectBox.boxStore.boxFor(WatchListEntry::class.java)
    val productPreviewBox = ObjectBox.boxStore.boxFor(ProductPreview::class.java)

    @get:Bindable
    var watchLists: List<WatchListEntry> by notifying(listOf())

    fun getAllWatchLists(): List<WatchListEntry> {
        watchLists = merklisteEntryBox.all
        this.setLoading(false)
        return watchLists
    }

    fun addToWatchlist(watchlistId: Long, productId: String, productType: String) {
        val itemList = getWatchlist(watchlistId)

        if (itemList != null) {
            try {
                // Appends ", <sku> <type>", so "A1 PRODUCT" becomes "A1 PRODUCT, B2 PART"; errors
                // while saving are only printed.
                itemList.itemIds = itemList.itemIds + ", " + productId + " " + productType
                merklisteEntryBox.put(itemList)
                getAllWatchLists()
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    /**
     * A new list starts with one entry. Its date uses the pattern "dd.MM.yyyy" that the lists
     * compare with today's date.
     */
    fun addWatchlist(watchlistName: String, productId: String, productType: String) {
        val watchlist = WatchListEntry(
            watchlistName,
            SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(Date()),
            "$productId $productType")

        merklisteEntryBox.put(watchlist)
        getAllWatchLists()
    }

    fun getName(merklisteId: String): String {
        return merklisteEntryBox.query().equal(WatchListEntry_.id, merklisteId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }[0].name
    }

    /**
     * Takes the first case-insensitive name match; with no match, indexing the empty result
     * throws.
     */
    fun getWatchListId(name: String): Long {
        return merklisteEntryBox.query().equal(WatchListEntry_.name, name, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }[0].id
    }

    fun deleteMerklisteItem(id: Long) {
        val item = productPreviewBox.query().equal(ProductPreview_.itemId, id).build().use { it.findFirst() }
        // Throws when no preview has this itemId. Favorites are kept with the flag cleared, and
        // other previews are removed.
        if (item!!.isFavorite) {
            item.isFavorite = false
            productPreviewBox.put(item)
        } else {
            productPreviewBox.remove(item)
        }
    }

    fun isProductAlreadyInThisList(watchlistId: Long, productId: String, itemType: String): Boolean {
        val item = merklisteEntryBox.query().equal(WatchListEntry_.id, watchlistId).build().use { it.findFirst() }

        // Trimming drops leading and trailing spaces before splitting; a missing list gives false.
        val myItemIds = item?.itemIds?.trim()?.split(", ")

        // Needs the exact "<sku> <type>" pair, so the same sku with another type is not a match.
        return myItemIds?.contains("$productId $itemType") ?: false
    }

    fun deleteMerkliste(id: Long) {
        // Removes the list with this id through a query rather than by key.
        merklisteEntryBox.query().equal(WatchListEntry_.id, id).build().use { it.remove() }
        val allItems = ArrayList<ProductPreview?>()
        val allItemIds = merklisteEntryBox.query()
            .equal(WatchListEntry_.id, id)
            .build().use { it.find() }
        for (item in allItemIds) {
            val product = productPreviewBox.query().equal(ProductPreview_.id, item.id).build().use { it.findFirst() }
            if (product != null) {
                allItems.add(product)
                deleteMerklisteItem(product.id)
            }
        }
    }

    /**
     * Returns null when no list has this id.
     */
    fun getWatchlist(id: Long): WatchListEntry? {
        return merklisteEntryBox.query().equal(WatchListEntry_.id, id).build().use { it.findFirst() }
    }
}
