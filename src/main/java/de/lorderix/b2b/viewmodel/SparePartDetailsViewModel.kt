/*
 * Fetches one spare part by bomId and exposes it as bindable state: the item, its parent products
 * and those of its resources that are images. load does nothing when bomId is null. Otherwise it
 * sets isLoading, and the callback either fills the properties or stores an error before clearing
 * isLoading. totalCount sizes the adapter from parentProducts plus one.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.BomItem
import de.lorderix.b2b.model.BomParents
import de.lorderix.b2b.model.ProductName
import de.lorderix.b2b.model.ResourceItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SparePartDetailsViewModel(context: Context, private val bomId: String?) : ListViewModel(context) {

    /**
     * Starts from a default ProductName and two empty lists, so bindings have an object before
     * load finishes.
     */
    @get:Bindable var bomItem: BomItem? by notifying(BomItem(ProductName(), listOf(), listOf()))
    @get:Bindable var imageResources: MutableList<ResourceItem> by notifying(mutableListOf<ResourceItem>())
    @get:Bindable var parentProducts: List<BomParents> by notifying(mutableListOf())

    fun load() {
        if (bomId != null) {
            isLoading = true
            APIServiceLocator.api.getSparePart(bomId).enqueue(object : Callback<BomItem> {
                override fun onResponse(call: Call<BomItem>, response: Response<BomItem>) {
                    if (response.isSuccessful && response.body() != null) {
                        bomItem = response.body()
                        parentProducts = bomItem?.parentProducts!!
                        // Only resources typed Photo or TechnicalImage are kept, and they are
                        // appended to the existing list instead of replacing it.
                        bomItem?.resources?.forEach { if (it.type == "Photo" || it.type == "TechnicalImage") imageResources.add(it)}
                    } else {
                        // Both an unsuccessful status and a missing body end here, wrapped with
                        // ErrorCase.PRODUCT.
                        error = ErrorResponseException(response.code(), ErrorCase.PRODUCT)
                    }
                    isLoading = false
                }

                override fun onFailure(call: Call<BomItem>, t: Throwable) {
                    error = t
                    isLoading = false
                }
            })
        }
    }

    /**
     * With three parent products the count is 4.
     */
    fun totalCount(): Int {
        // One extra entry: the adapter always has the image row, with or without images.
        return if (imageResources.isEmpty()) {
            parentProducts.size + 1
        } else {
            parentProducts.size + 1
        }
    }
}
