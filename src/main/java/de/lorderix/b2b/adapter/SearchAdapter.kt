/*
 * Shows search results in a list: a filter tab bar first, then a header with the result count,
 * then one row per product hit from the SearchViewModel. getItemViewType returns a layout resource
 * id, and onCreateViewHolder inflates that same id, so position alone decides which binding a
 * holder gets. Every property change on the view model triggers notifyDataSetChanged, which
 * rebinds all rows from the view model's current response. Taps on tabs, rows and buttons are
 * passed on through the nullable listener properties, which the caller assigns.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemFilterBarBinding
import de.lorderix.b2b.databinding.ListItemProductBinding
import de.lorderix.b2b.databinding.ListItemSearchHeaderBinding
import de.lorderix.b2b.extension.highlightProductName
import de.lorderix.b2b.fragment.ProductFragment
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.ProductSearchItemMWResponse
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.SearchViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

/**
 * Positions 0 and 1 are fixed rows, so product hit n sits at adapter position n + 2.
 */
class SearchAdapter(private val context: Context,
                    private val viewModel: SearchViewModel) :
        RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    var filterAllClickListener: (() -> Unit)? = null
    var filterProductClickListener: (() -> Unit)? = null
    var filterSparePartsClickListener: (() -> Unit)? = null
    var sparePartClickListener: ((item: ProductSearchItemMWResponse) -> Unit)? = null
    var productClickListener: ((item: ProductSearchItemMWResponse) -> Unit)? = null
    var instructionPdfClickListener: ((item: ProductSearchItemMWResponse) -> Unit)? = null
    var productVideoClickListener: ((productId: String) -> Unit)? = null
    /**
     * Called with the index of each of the three tabs that is not the current one, after selected
     * has been called with the current tab.
     */
    var unselected: ((tabPosition: Int) -> Unit)? = null
    var selected: ((tabPosition: Int) -> Unit)? = null
    var logEvent: ((tabLabel: String) -> Unit)? = null

    /**
     * The callback receives the adapter as a parameter instead of using this, so any property
     * change on the view model, whatever it is, leads to a full rebind.
     */
    init {
        WeakOnPropertyChangedListener.add(viewModel, this) { adapter, _, _ ->
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * viewType is the layout id from getItemViewType, so each view type inflates its own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>,
                                  position: Int) {
        when (position) {
            0 -> {
                val binding = holder.viewDataBinding as ListItemFilterBarBinding
                //style the tabs, the currently selected one as selected
                val selectedTab = binding.filterTabLayout.selectedTabPosition.coerceAtLeast(0)
                repeat(binding.filterTabLayout.tabCount) {
                    // A new ProductFragment is created for each tab only to call its styleTab on
                    // this TabLayout.
                    val fragment = ProductFragment()
                    fragment.styleTab(binding.filterTabLayout, it, it == selectedTab)
                }

                // Rebinding position 0 after a data change would otherwise add another listener
                // each time, and every tap would then fire the filter and log callbacks more than
                // once.
                binding.filterTabLayout.clearOnTabSelectedListeners()
                binding.filterTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Only tabs 0, 1 and 2 map to a filter and a log label; any other position
                        // still reaches the selected and unselected callbacks below.
                        if (tab?.position == 0) {
                            filterAllClickListener?.invoke()
                            logEvent?.invoke(context.getString(R.string.product_list_all))
                        } else if (tab?.position == 1) {
                            filterProductClickListener?.invoke()
                            logEvent?.invoke(context.getString(R.string.product_list_products))
                        } else if (tab?.position == 2) {
                            filterSparePartsClickListener?.invoke()
                            logEvent?.invoke(context.getString(R.string.product_list_spare_parts))
                        }

                        if (tab != null) {
                            selected?.invoke(tab.position)

                            // Assumes exactly three tabs, so every index other than the chosen one
                            // is reported as unselected.
                            for (i in 0..2)
                                if (i != tab.position)
                                    unselected?.invoke(i)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    // Tapping the current tab again does not change the filter or log an event; it
                    // only reports the selection state again.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        if (tab != null) {
                            selected?.invoke(tab.position)
                            for (i in 0..2)
                                if (i != tab.position)
                                    unselected?.invoke(i)
                        }
                    }

                })
                // This reports the current state so it matches the styling above, where the
                // selected tab is shown as selected.
                selected?.invoke(selectedTab)
                for (i in 0..2)
                    if (i != selectedTab)
                        unselected?.invoke(i)
            }
            1 -> {
                val binding = holder.viewDataBinding as ListItemSearchHeaderBinding
                if (viewModel.count == 0) {
                    // INVISIBLE rather than GONE keeps the count view's space in the layout while
                    // it is empty.
                    binding.tvCount.visibility = View.INVISIBLE
                    binding.tvHeader.text = binding.root.context.resources.getString(R.string.product_search_no_results)
                } else {
                    binding.tvHeader.text = binding.root.context.resources.getString(R.string.product_search_header)
                    binding.tvCount.visibility = View.VISIBLE
                    binding.tvCount.text = viewModel.count.toString()
                }
            }
            else -> {
                val binding = holder.viewDataBinding as ListItemProductBinding

                val productSearchResponse = viewModel.productSearchResponse
                val hits = productSearchResponse?.hits

                // getItemCount uses totalHits but this checks the loaded hits list, so any row
                // without a loaded hit goes to the else branch and is cleared.
                if (hits != null && position < hits.size + 2) {
                    // Empty display lines are skipped so the remaining text moves up. For example,
                    // with line1 empty, line2 "A" and line3 "B", tvLine1 shows "A", tvLine2 shows
                    // "B", and the others are blank.
                    val lines = ArrayList<String?>()
                    val item = hits[position - 2].product
                    if (item.displayName.line1.isNotEmpty()) {
                        lines.add(item.displayName.line1)
                    }
                    if (item.displayName.line2.isNotEmpty()) {
                        lines.add(item.displayName.line2)
                    }
                    if (item.displayName.line3.isNotEmpty()) {
                        lines.add(item.displayName.line3)
                    }
                    if (item.displayName.line4.isNotEmpty()) {
                        lines.add(item.displayName.line4)
                    }
                    if (item.displayName.line5.isNotEmpty()) {
                        lines.add(item.displayName.line5)
                    }

                    // Only the first non-empty line gets the product-name highlight, even if it
                    // came from line2 or later.
                    binding.tvLine1.text = lines.getOrNull(0)?.highlightProductName() ?: ""
                    binding.tvLine2.text = lines.getOrNull(1) ?: ""
                    binding.tvLine3.text = lines.getOrNull(2) ?: ""
                    binding.tvLine4.text = lines.getOrNull(3) ?: ""
                    binding.tvLine5.text = lines.getOrNull(4) ?: ""

                    if (item.phasedOutProduct) {
                        binding.chPhasedOutProductPill.visibility = View.VISIBLE
                    } else {
                        binding.chPhasedOutProductPill.visibility = View.GONE
                    }

                    val thumbnailUrl = item.itemThumbnail
                    // Clearing first stops a recycled view from showing the previous row's image
                    // when this row loads nothing.
                    GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
                    // Only the last three characters are checked, and the match is case-sensitive.
                    // For example, ".../manual.pdf" ends in "pdf" and is not loaded, so the view
                    // stays empty without a placeholder.
                    if (thumbnailUrl.length > 3) {
                        val fileType = thumbnailUrl.substring(thumbnailUrl.length - 3)
                        if (fileType != "pdf") {
                            GlideApp.with(binding.root.context)
                                    .load(thumbnailUrl)
                                    .fitCenter()
                                    .placeholder(R.drawable.img_product_thumbnail_placeholder)
                                    .into(binding.ivThumbnail)
                        }
                    }

                    // The click handler uses the hits list and position captured here, so it
                    // routes on the values from the time of binding. itemType must equal
                    // "SparePart" exactly to go to the spare-part listener; every other value goes
                    // to the product listener.
                    binding.clProductItem.setOnClickListener {
                        if (hits[position - 2].product.itemType == "SparePart") {
                            item.let { item -> sparePartClickListener?.invoke(item) }
                        } else {
                            item.let { item -> productClickListener?.invoke(item) }
                        }
                    }

                    // The id is read again through the view model, so it is null if the response
                    // or the hit is missing at this point.
                    val productId = viewModel.productSearchResponse?.hits?.get(position - 2)?.product?.itemId
                    if (productId != null) {
                        // A new ProductPreviewViewModel is created on each bind to look up the
                        // favorite state of this id.
                        val productPreview = ProductPreviewViewModel(context)
                                .getProductPreview(productId)
                        // The instruction button can only appear for favorites, and only when the
                        // preview has a non-empty instructions link. A missing preview is handled
                        // the same way as a non-favorite.
                        if (productPreview != null && productPreview.isFavorite) {
                            binding.chFavoritePill.visibility = View.VISIBLE
                            if (productPreview.instructionsLink.isNullOrEmpty()) {
                                binding.btnInstruction.visibility = View.GONE
                            } else {
                                binding.btnInstruction.visibility = View.VISIBLE
                            }
                            binding.btnInstruction.setOnClickListener {
                                item.let { item -> instructionPdfClickListener?.invoke(item) }
                            }
                            binding.chFavoritePill.visibility = View.VISIBLE
                        } else {
                            binding.chFavoritePill.visibility = View.GONE
                            binding.btnInstruction.visibility = View.GONE
                        }
                        // The saved pill depends only on isProductOffline, regardless of whether
                        // the product is a favorite.
                        if (ProductPreviewViewModel(context)
                                        .isProductOffline(productId)) {
                            binding.chSavedPill.visibility = View.VISIBLE
                        } else {
                            binding.chSavedPill.visibility = View.GONE
                        }

                    }

                } else {
                    // Resets every field a product row sets, so a recycled holder shows no text,
                    // pills, click action or image from an earlier hit.
                    binding.tvLine1.text = ""
                    binding.tvLine2.text = ""
                    binding.tvLine3.text = ""
                    binding.tvLine4.text = ""
                    binding.tvLine5.text = ""
                    binding.chPhasedOutProductPill.visibility = View.GONE
                    binding.chFavoritePill.visibility = View.GONE
                    binding.btnInstruction.visibility = View.GONE
                    binding.chSavedPill.visibility = View.GONE
                    binding.clProductItem.setOnClickListener(null)
                    GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
                }
            }
        }
    }

    /**
     * With no response there are only the two fixed rows. Otherwise totalHits rows are added, e.g.
     * 25 hits give 27 rows.
     */
    override fun getItemCount(): Int {
        val productSearchResponse = viewModel.productSearchResponse
        return if (productSearchResponse == null) {
            2
        } else {
            2 + productSearchResponse.totalHits
        }
    }

    /**
     * Each returned value is both the view type and the layout that onCreateViewHolder inflates,
     * so the casts in onBindViewHolder depend on this mapping staying in step with the positions
     * there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                R.layout.list_item_filter_bar
            }
            1 -> {
                R.layout.list_item_search_header
            }
            else -> {
                R.layout.list_item_product
            }
        }
    }

}
