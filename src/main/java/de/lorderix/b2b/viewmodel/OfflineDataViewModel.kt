/*
 * Keeps one offline JSON copy of each product in an ObjectBox box, keyed by item id, and exposes
 * the loaded text to data binding. loadOfflineData runs its query in a coroutine on
 * Dispatchers.Default under this class's Job. Saves, deletes and direct lookups run on the calling
 * thread. Every method except toProductItem and deleteAll first records the item id in productId.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.OfflineData
import de.lorderix.b2b.boxmodel.OfflineData_
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.ResourceItem

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class OfflineDataViewModel(context: Context) : ListViewModel(context), CoroutineScope {
    /**
     * Parent of every coroutine this scope launches.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    @get:Bindable
    var offlineDataString by notifying("")

    /**
     * Reading this before any method has set it throws.
     */
    lateinit var productId: String

    private val box: Box<OfflineData> = ObjectBox.boxStore.boxFor(OfflineData::class.java)
    /**
     * The returned Job lets callers wait for the load; when no row matches, offlineDataString
     * keeps its previous value.
     */
    fun loadOfflineData(itemId: String): Job {
        return launch {
            productId = itemId
            val offlineData =
                box.query().equal(OfflineData_.itemId, itemId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.findFirst() }
            if (offlineData != null) {
                this@OfflineDataViewModel.offlineDataString = offlineData.offlineDataString
            }
        }

    }

    fun saveOffLineData(productId: String, productItem: ProductItem, ressourcesWithNewLocations: List<ResourceItem>) {
        this.productId = productId
        try {
            offlineDataString = Gson().toJson(productItem)
            // A row is stored only when the JSON holds this key; otherwise offlineDataString keeps
            // the plain JSON and nothing is saved.
            if (offlineDataString.contains("ressources")) {
                // Swap the serialized resources array for the relocated resources
                val first = offlineDataString.split("ressources")[0]
                val ressourcesJsonString = Gson().toJson(ressourcesWithNewLocations)
                val second = offlineDataString.split("ressources")[1]
                // Example: with {"id":"x","ressources":[],"n":1}, first is {"id":"x"," and last is
                // ,"n":1}, so the new array is spliced in between.
                val last = second.split("]", limit = 2)[1]
                offlineDataString = first + "ressources\":" + ressourcesJsonString + last
                box.put(OfflineData(productId, offlineDataString))
            }

        } catch (ex: Exception) {
        }
    }

    fun deleteOfflineData(itemId: String) {
        productId = itemId
        try {
            // This lookup also sets productId.
            val offLineData = getOfflineData(itemId)
            if (offLineData != null) {
                box.remove(offLineData)
            }
        } catch (ex: Exception) {
            println(ex)
        }
    }

    /**
     * An empty string or a parse failure ends in the thrown exception; a parse failure is also
     * passed to setError first.
     */
    fun toProductItem(offlineData: OfflineData): ProductItem {
        var productItem: ProductItem? =null
        try {
            productItem = if (offlineData.offlineDataString == "") {
                null
            } else {
                Gson().fromJson<ProductItem>(
                    offlineData.offlineDataString,
                    object : TypeToken<ProductItem>() {}.type
                )
            }
        } catch (ex: Exception) {
            productItem =null
            setError(ex)
        }

        return productItem ?: throw UninitializedPropertyAccessException("lateinit property productItem has not been initialized")
    }

    fun getOfflineData(itemId: String): OfflineData? {


        productId = itemId
        return box.query().equal(OfflineData_.itemId, itemId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .use { it.findFirst() }

    }

    /**
     * Removes every stored row and leaves productId untouched.
     */
    fun deleteAll() {
        box.removeAll()
    }

}
