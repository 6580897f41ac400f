/*
 * Shows the user's favorites as one scrolling list: row 0 is a filter tab bar, row 1 is a header
 * with the favorites count, and every later row is a product from viewModel.favorites. A tap on a
 * tab calls getProducts, which asks the view model to reload all favorites or filter them by kind.
 * The view model's property changes then rebind every row through the listener registered in init.
 * The selected and unselected callbacks let the host react to the tab state each time the bar is
 * bound or tapped.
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
import de.lorderix.b2b.databinding.ListItemHeaderBinding
import de.lorderix.b2b.databinding.ListItemProductBinding
import de.lorderix.b2b.extension.highlightProductName
import de.lorderix.b2b.fragment.FavoritesFragment
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.ProductSearchItemMWResponse
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class FavoritesAdapter(private val context: Context, private val viewModel: ProductPreviewViewModel) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Receives the tapped favorite after it has been converted with toProductSearchItemMWResponse.
     */
    var productClickListener: ((productItem: ProductSearchItemMWResponse) -> Unit)? = null

    var filterAllFavoritesClickListener: (() -> Unit)? = null

    var filterFavoriteProductsClickListener: (() -> Unit)? = null

    var filterFavoriteSparePartsClickListener: (() -> Unit)? = null

    var productVideoClickListener: ((url: String) -> Unit)? = null

    var instructionPdfClickListener: ((url: String) -> Unit)? = null

    /**
     * Called with a tab index from 0 to 2; selected gets the active tab, and unselected gets each
     * of the other indexes.
     */
    var selected: ((selectedTabIndex: Int) -> Unit)? = null

    var unselected: ((selectedTabIndex: Int) -> Unit)? = null

    init {
        // Any property change on the view model rebinds all rows, so a filter started from the tab
        // bar reaches the product rows and the header count.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ -> target.notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        // viewType is a layout resource id from getItemViewType, so the inflated binding class
        // matches the cast that onBindViewHolder makes for that position.
        return DataBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        if (position == 0) {
            val binding = holder.viewDataBinding as ListItemFilterBarBinding

            binding.run {
                val countTabs = filterTabLayout.tabCount
                // TabLayout reports -1 when no tab is selected, so this falls back to the first
                // tab.
                val selectedTab = filterTabLayout.selectedTabPosition.coerceAtLeast(0)
                for (i in 0 until countTabs) {
                    val fragment = FavoritesFragment()
                    fragment.styleTab(filterTabLayout, i, i == selectedTab)
                }
                // The bar is rebound after every data change, so old listeners are removed first;
                // otherwise each rebind would add another one and a single tap would reload
                // several times.
                filterTabLayout.clearOnTabSelectedListeners()
                filterTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                    // A reselect is handled like a select, so tapping the active tab again still
                    // reloads its list.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tab?.let {
                            selected?.invoke(it.position)
                            for (x in 0..2) {
                                if (x != it.position) unselected?.invoke(x)
                            }
                        }
                        // A null tab falls back to index 0, which loads all favorites.
                        getProducts(viewModel, tab?.position ?: 0)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let {
                            unselected?.invoke(it.position)
                        }
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            selected?.invoke(it.position)
                            for (x in 0..2) {
                                if (x != it.position) unselected?.invoke(x)
                            }
                        }
                        getProducts(viewModel, tab?.position ?: 0)
                    }
                })
                // This reports the currently selected tab as selected and the others as
                // unselected, matching styleTab's selection flag above.
                selected?.invoke(selectedTab)
                for (x in 0..2) {
                    if (x != selectedTab) unselected?.invoke(x)
                }
            }
        }
        else if (position == 1) {
            val binding = holder.viewDataBinding as ListItemHeaderBinding
            val res = binding.root.context.resources
            // An empty list keeps the count view's space (INVISIBLE) and switches the header to
            // the no-favorites text.
            if (viewModel.count == 0) {
                binding.tvCount.visibility = View.INVISIBLE
                binding.tvHeader.text = res.getString(R.string.favorites_no)
            }
            else {
                binding.tvHeader.text = res.getString(R.string.favorites)
                binding.tvCount.visibility = View.VISIBLE
                binding.tvCount.text = viewModel.count.toString()
            }
        }
        else {
            val binding = holder.viewDataBinding as ListItemProductBinding
            // Product rows start after the two fixed rows, so position 2 shows favorites[0].
            val item = viewModel.favorites[position - 2]
            binding.tvLine1.text = item.line1.highlightProductName()
            binding.tvLine2.text = item.line2
            binding.tvLine3.text = item.line3
            binding.tvLine4.text = item.line4
            binding.tvLine5.text = item.line5

            if (viewModel.favorites.contains(item)) binding.chFavoritePill.visibility = View.VISIBLE
            else binding.chFavoritePill.visibility = View.GONE

            // Holders are recycled, so the previous row's image or pending load is cleared first;
            // when no load follows, the view stays empty.
            GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
            item.itemThumbnail.let {
                // Only thumbnails longer than three characters that do not end in "pdf" are
                // loaded; "manual.pdf" is skipped, while "img.png" is loaded.
                if (it.length > 3 && it.substring(it.length - 3) != "pdf")
                    GlideApp
                        .with(binding.root.context)
                        .load(item.itemThumbnail)
                        .fitCenter()
                        .placeholder(R.drawable.img_product_thumbnail_placeholder)
                        .into(binding.ivThumbnail)
            }

            val url = item.instructionsLink
            if (url.isNullOrEmpty()) {
                binding.btnInstruction.visibility = View.GONE
            }
            else {
                binding.btnInstruction.visibility = View.VISIBLE
                // The link is read again at click time and passed on only if it is non-null.
                binding.btnInstruction.setOnClickListener {
                    item.instructionsLink?.let { n -> instructionPdfClickListener?.invoke(n) }
                }
            }

            binding.clProductItem.setOnClickListener { productClickListener?.invoke(item.toProductSearchItemMWResponse()) }

            if (viewModel.favorites[position - 2].isOffline) binding.chSavedPill.visibility = View.VISIBLE
            else binding.chSavedPill.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // Two extra rows for the filter bar and header, so an empty favorites list still gives 2
        // rows.
        return viewModel.favorites.size + 2
    }

    /**
     * Tab index 0 reloads everything, 1 and 2 filter by item kind, and any other index does
     * nothing; results arrive through the view model's property change.
     */
    fun getProducts(viewModel: ProductPreviewViewModel, position: Int) {
        when (position) {
            0 -> {
                viewModel.getAllFavorites()
            }
            1 -> {
                viewModel.filterProducts("SalesItem")
            }
            2 -> {
                viewModel.filterProducts("SparePart")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.list_item_filter_bar
            1 -> R.layout.list_item_header
            else -> R.layout.list_item_product
        }
    }
}
