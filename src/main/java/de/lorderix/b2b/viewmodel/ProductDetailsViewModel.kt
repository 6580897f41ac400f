/*
 * Builds the ordered, typed row list that a product details screen renders for one product id.
 * load() reads the favorite and offline flags through ProductPreviewViewModel. It then either
 * parses locally stored JSON with Gson or fetches the product over Retrofit. Both paths end in
 * processProductItem, which appends rows to list in a fixed order and then publishes count and
 * productItem. The technical sections are built by reflecting over the String properties of each
 * section object and labelling them from names derived from the property names. The loading flag
 * is set when load starts and cleared on each completion path, so a second load cannot start while
 * one is running.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.ApprovalsTypeApprovals
import de.lorderix.b2b.model.Electronics
import de.lorderix.b2b.model.Flow
import de.lorderix.b2b.model.HVAC
import de.lorderix.b2b.model.ProductFeatures
import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.Regulations
import de.lorderix.b2b.model.SoftwareSettings
import de.lorderix.b2b.model.TechnicalProperties
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception

import kotlin.reflect.full.createType
import kotlin.reflect.full.memberProperties

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context, loading, count, setResponseCountMax and addErrorToErrorList are not declared here, so
 * they come from ListViewModel. A null productId makes load return before changing any state.
 */
class ProductDetailsViewModel(
    context: Context,
    val productId: String?
) : ListViewModel(context) {

    /**
     * Lazy, so the user manager is looked up only when processProductItem first checks the login
     * state for the video row.
     */
    private val userManager: UserManagerImpl by lazy { UserReception.getUserManager(context) }

    /**
     * Set to null at the start of load and assigned as the last step of processProductItem, after
     * list and count are complete, so observers never see an item whose rows are still being
     * built.
     */
    @get:Bindable
    var productItem by notifying<ProductItem?>(null)

    @get:Bindable
    var favorite by notifying(false)

    @get:Bindable
    var offline by notifying(false)

    @get:Bindable
    var offlineProgress by notifying<Float?>(null)

    /**
     * Rows in display order. The payload depends on the type: COMMON holds the ProductItem,
     * IMAGE_LIST and INSTRUCTION_VIDEOS hold filtered resource lists, and the two PDF types hold a
     * single resource. TECH_DATA_SUB_HEADER holds the section title, TECH_DATA_VALUE holds
     * Pair(label, value), and header and footer rows hold null.
     */
    var list = mutableListOf<Pair<ItemType, Any?>>()

    fun load() {
        setResponseCountMax(2)

        // Prevent multiple calls
        if (loading || productId == null) return
        // Set before any work so that a call arriving while the server request is still pending is
        // rejected by the guard above.
        loading = true

        // Reset
        productItem = null
        offlineProgress = null
        // Cleared together with list, so count is 0 while the list is empty and stays 0 until
        // processProductItem sets it.
        count = 0
        list.clear()

        // Set favorite flag
        favorite = ProductPreviewViewModel(context).isProductFavorite(productId)

        // Set if product is locally available
        offline = ProductPreviewViewModel(context).isProductOffline(productId)
        // The offline flag alone is not trusted; the stored string is checked as well, and an
        // empty string counts as missing.
        if (offline) {
            val offlineDataString =
                OfflineDataViewModel(context).getOfflineData(productId)?.offlineDataString
            if (offlineDataString != null && offlineDataString != "") {
                // Use locally stored offline data
                offline = true
                val json = OfflineDataViewModel(context).getOfflineData(productId)?.offlineDataString
                try {
                    // The anonymous TypeToken subclass captures ProductItem as a Type for Gson.
                    val type = object : TypeToken<ProductItem>() {}.type
                    val storedItem =
                        Gson().fromJson<ProductItem>(
                            json,
                            type
                        )
                    // Gson parse errors and exceptions thrown while building rows both land in the
                    // error list instead of propagating.
                    processProductItem(storedItem)
                } catch (e: Exception) {
                    addErrorToErrorList(e)
                }
                // The offline path is synchronous, so loading can be cleared right after
                // processing.
                loading = false
            } else {
                // Delete offline data and reload product
                offline = false
                // Removes the stale record and clears the offline marker, so that the recursive
                // load below sees isProductOffline as false and takes the server branch.
                OfflineDataViewModel(context).deleteOfflineData(productId)
                ProductPreviewViewModel(context).setProductIsOffline(productId, false)
                // Must be cleared before recursing; otherwise the guard at the top of load would
                // return immediately and nothing would be fetched.
                loading = false
                load()
            }
        } else {
            offline = false
            // Load product from server
            APIServiceLocator.api.getProduct(productId).enqueue(object : Callback<ProductItem> {
                override fun onResponse(call: Call<ProductItem>, response: Response<ProductItem>) {
                    // Success requires a 2xx status and a non-null body. Any other response is
                    // recorded with its HTTP code under ErrorCase.PRODUCT, so a 404 becomes
                    // ErrorResponseException(404, PRODUCT).
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            processProductItem(it)
                        }
                    } else {
                        addErrorToErrorList(
                            ErrorResponseException(
                                response.code(),
                                ErrorCase.PRODUCT
                            )
                        )
                    }
                    loading = false
                }

                // Called for network errors and for failures to convert the body; the throwable is
                // recorded as it is.
                override fun onFailure(call: Call<ProductItem>, t: Throwable) {
                    addErrorToErrorList(t)
                    loading = false
                }
            })
        }
    }

    /**
     * Appends rows without clearing, so it relies on load having cleared list. The order is
     * COMMON, then images, the installation guide, the data sheet and videos, then the technical
     * block. Each resource row is added only when something matches.
     */
    fun processProductItem(productItem: ProductItem) {
        list.add(Pair(ItemType.COMMON, productItem))

        productItem.resources?.let { resources ->

            // Filter images
            val subTypes = arrayOf(
                "CatalogRender",
                "ProductPhoto",
                "DimensionDrawing",
                "MeasureDrawing",
                "FlowDrawing",
                "RecommendedInstallation",
                "CatalogDrawing"
            )

            val images =
                resources.filter {
                    // A resource qualifies only if all three tests pass. A JPEG ProductPhoto fails
                    // on the mime type, and a PNG Photo with sub type Thumbnail fails on the sub
                    // type list. Matches keep their order from resources.
                    it.mimeType == "image/png" && (it.type == "Photo" || it.type == "TechnicalImage")
                            && it.subType in subTypes
                }

            if (images.isNotEmpty()) {
                list.add(Pair(ItemType.IMAGE_LIST, images))
            }

            // Filter installation and maintenance guide
            resources.firstOrNull { it.type == "Document" && it.subType == "InstallationAndMaintenanceGuide" }
                ?.let {
                    list.add(Pair(ItemType.INSTRUCTION_PDF, it))
                }

            // Filter data sheet
            resources.firstOrNull { it.type == "Document" && it.subType == "DataSheet" }?.let {
                list.add(Pair(ItemType.DATA_SHEET_PDF, it))
            }

            // Filter instruction videos
            val videos =
                resources.filter { it.type?.uppercase() == "VIDEO" && "TechnicalVideo" == it.subType && !it.videoUrl.isNullOrEmpty() && !it.url.isNullOrEmpty() }

            // The video filter above compares the type case-insensitively, so "Video" and "VIDEO"
            // both match, while the sub type must equal TechnicalVideo exactly and both URLs must
            // be non-empty. The row is added only for a logged-in user.
            if (videos.isNotEmpty() && userManager.isLoggedIn()) {
                list.add(Pair(ItemType.INSTRUCTION_VIDEOS, videos))
            }
        }

        // Sections are gathered here first, so the TECH_DATA_HEADER and TECH_DATA_FOOTER rows are
        // added only when at least one section produced a value. Sections appear in this order:
        // features, software settings, technical properties, electronics, flow, regulations,
        // approvals, HVAC.
        val techData = mutableListOf<Pair<ItemType, Any?>>()

        // Product features
        val productFeatures: String = context.getString(R.string.item_header_product_features)
        productItem.productFeatures?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            // createType() yields the non-nullable String type, and KType equality includes
            // nullability. A property declared as String? therefore does not match and is never
            // shown, and neither are properties of any other type.
            ProductFeatures::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        // Only a leading "item" is rewritten. For example itemWidth becomes
                        // item_Width, while width stays width; the result is then passed to
                        // findString to get the label.
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            // Values that are null or blank, such as "  ", are skipped above. A section whose
            // values are all skipped adds neither its sub-header nor any rows.
            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        productFeatures
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Software settings
        val softwareSettings: String = context.getString(R.string.item_header_software_settings)
        // Same steps as the features section; a null softwareSettings object adds nothing.
        productItem.softwareSettings?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            SoftwareSettings::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        softwareSettings
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Technical properties
        val technicalProperties: String =
            context.getString(R.string.item_header_technical_properties)
        // Same steps again; the reflected properties come from TechnicalProperties.
        productItem.technicalProperties?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            TechnicalProperties::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        technicalProperties
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Electronics
        val electronics: String = context.getString(R.string.item_header_electronics)
        // Same steps; the reflected properties come from Electronics.
        productItem.electronics?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            Electronics::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        electronics
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Flow
        val flow: String = context.getString(R.string.item_header_flow)
        // Same steps; the reflected properties come from Flow.
        productItem.flow?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            Flow::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        flow
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Regulations
        val regulations: String = context.getString(R.string.item_header_regulations)
        // Same steps; the reflected properties come from Regulations.
        productItem.regulations?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            Regulations::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        regulations
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Approvals
        val approvals: String = context.getString(R.string.item_header_approvals)
        // Same steps; the reflected properties come from ApprovalsTypeApprovals and are read from
        // productItem.approvals.
        productItem.approvals?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            ApprovalsTypeApprovals::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        approvals
                    )
                )
                techData.addAll(techValues)
            }
        }

        // HVAC
        val hvac: String = context.getString(R.string.item_header_hvac)
        // Same steps; the reflected properties come from HVAC.
        productItem.hvac?.let {
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            HVAC::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(it) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techData.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        hvac
                    )
                )
                techData.addAll(techValues)
            }
        }

        // Brackets the collected sections. With one section of three values the block adds 1 + 1 +
        // 3 + 1 = 6 rows.
        if (techData.isNotEmpty()) {
            list.add(Pair(ItemType.TECH_DATA_HEADER, null))
            list.addAll(techData)
            list.add(Pair(ItemType.TECH_DATA_FOOTER, null))
        }

        // count is taken after every row has been added, and before productItem is published.
        count = list.size
        this.productItem = productItem
    }

    /**
     * reified lets T::class be read at runtime, so the properties reflected are those of the
     * declared type argument. It follows the same steps as the inline section blocks: a null
     * object adds nothing, and a sub-header is added only if at least one non-blank String value
     * exists.
     */
    private inline fun <reified T : Any> addTechDataFor(
        techDataList: MutableList<Pair<ItemType, Any?>>,
        header: String,
        techDataObject: T?
    ) {
        techDataObject?.let { data ->
            val techValues = mutableListOf<Pair<ItemType, Any?>>()
            T::class.memberProperties.filter { property ->
                property.returnType == String::class.createType()
            }.forEach { property ->
                (property.get(data) as? String)?.let { value ->
                    if (value.isNotBlank()) {
                        val propertyName = property.name.replace("^item".toRegex(), "item_")
                        val attrName = context.findString(propertyName)
                        techValues.add(
                            Pair(
                                ItemType.TECH_DATA_VALUE,
                                Pair(attrName, value)
                            )
                        )
                    }
                }
            }

            if (techValues.isNotEmpty()) {
                techDataList.add(
                    Pair(
                        ItemType.TECH_DATA_SUB_HEADER,
                        header
                    )
                )
                techDataList.addAll(techValues)
            }
        }
    }

    /**
     * Row kinds used as the first element of each list entry. No CHECKLIST row is added in this
     * class.
     */
    enum class ItemType {
        COMMON,
        IMAGE_LIST,
        INSTRUCTION_PDF,
        DATA_SHEET_PDF,
        INSTRUCTION_VIDEOS,
        CHECKLIST,
        TECH_DATA_HEADER,
        TECH_DATA_SUB_HEADER,
        TECH_DATA_VALUE,
        TECH_DATA_FOOTER
    }

    /**
     * Returns whatever productItem holds once load has returned. After a completed offline parse
     * that is the parsed item. On the server path load has just reset it to null and the request
     * is still pending. If a load is already running, load returns early and the current value is
     * returned unchanged.
     */
    fun getProduct(): ProductItem? {
        load()
        return productItem
    }

}
