/*
 * Shows a product's details as a RecyclerView whose rows come from ProductDetailsViewModel.list,
 * where each entry pairs an ItemType with a value. getItemViewType turns each ItemType into a
 * layout resource id. onCreateViewHolder inflates that id directly, and onBindViewHolder picks the
 * row kind from the generated binding class and casts the value to what that row expects. Clicks
 * go out through nullable lambda properties set by the owner, and image and video rows hand their
 * lists to nested adapters. Any property change on the view model rebinds every row.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemProductDetailsChecklistBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsCommonBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsImagesBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsInstructionDataSheetBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsInstructionPdfBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsInstructionVideosBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsTechHeaderBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsTechSubHeaderBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsTechValueBinding
import de.lorderix.b2b.extension.highlightProductName
import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.ResourceItem
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

/**
 * The view model is read again on every bind, so its count and list must describe the same rows,
 * or list[position] goes out of range.
 */
class ProductDetailsAdapter(
    private val context: Context,
    private val viewModel: ProductDetailsViewModel
) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * A listener left null turns the matching click into a no-op through the safe call; only the
     * offline action receives the bound ProductItem.
     */
    var favoriteClickListener: (() -> Unit)? = null
    var saveOfflineClickListener: ((ProductItem) -> Unit)? = null
    var watchlistClickListener: (() -> Unit)? = null
    var imageClickListener: ((ResourceItem) -> Unit)? = null
    var instructionPdfClickListener: ((ResourceItem) -> Unit)? = null
    var instructionDataSheetClickListener: ((ResourceItem) -> Unit)? = null
    var instructionVideoClickListener: ((ResourceItem) -> Unit)? = null

    init {
        // The callback reaches the adapter only through its target argument, not by capturing
        // this. Each change calls notifyDataSetChanged, so all rows are rebound with no per-item
        // diffing.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ ->
            target.notifyDataSetChanged()
        }
    }

    /**
     * viewType is already a layout resource id from getItemViewType, so it goes straight to
     * inflate; attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(context),
            viewType,
            parent,
            false
        ))
    }

    /**
     * The casts to List<ResourceItem> and Pair<String, String> are unchecked. Erasure means only
     * List-ness or Pair-ness is tested, so a wrong element type surfaces only when an element is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        val viewDataBinding = holder.viewDataBinding
        // Only the value is needed here, because the ItemType already chose the layout and
        // therefore the binding class matched below.
        val (_, value) = viewModel.list[position]
        when (viewDataBinding) {
            is ListItemProductDetailsCommonBinding -> {
                // A value of another type binds nothing, so a recycled view keeps whatever it
                // showed for its previous row.
                if (value is ProductItem) {
                    value.displayName?.apply {
                        if (line1 == "") {
                            viewDataBinding.tvLine1.visibility = View.GONE
                        } else {
                            viewDataBinding.tvLine1.visibility = View.VISIBLE
                            viewDataBinding.tvLine1.text = line1.highlightProductName()
                        }
                        if (line2 == "") {
                            viewDataBinding.tvLine2.visibility = View.GONE
                        } else {
                            viewDataBinding.tvLine2.visibility = View.VISIBLE
                            viewDataBinding.tvLine2.text = line2
                        }
                        if (line3 == "") {
                            viewDataBinding.tvLine3.visibility = View.GONE
                        } else {
                            viewDataBinding.tvLine3.visibility = View.VISIBLE
                            viewDataBinding.tvLine3.text = line3
                        }
                        if (line4 == "") {
                            viewDataBinding.tvLine4.visibility = View.GONE
                        } else {
                            viewDataBinding.tvLine4.visibility = View.VISIBLE
                            viewDataBinding.tvLine4.text = line4
                        }
                        if (line5 == "") {
                            viewDataBinding.tvLine5.visibility = View.GONE
                        } else {
                            viewDataBinding.tvLine5.visibility = View.VISIBLE
                            viewDataBinding.tvLine5.text = line5
                        }
                    }
                    // Visibility is set in both branches because views are recycled, so a pill
                    // shown for one product must be hidden again for the next.
                    if (value.phasedOutProduct) {
                        viewDataBinding.chPhasedOutProductPill.visibility = View.VISIBLE
                    } else {
                        viewDataBinding.chPhasedOutProductPill.visibility = View.GONE
                    }
                    value.boms
                    // Click handlers are reassigned on every bind so a recycled row acts on its
                    // current value. Each lambda reads the listener property at click time, so a
                    // listener assigned after binding still takes effect.
                    viewDataBinding.btnFavoriteAction.setOnClickListener {
                        favoriteClickListener?.invoke()
                    }
                    viewDataBinding.btnOfflineAction.setOnClickListener {
                        saveOfflineClickListener?.invoke(value)
                    }
                    viewDataBinding.btnWatchAction.setOnClickListener {
                        watchlistClickListener?.invoke()
                    }
                    // With a null productId, the favorite and offline buttons and pills are left
                    // untouched. Otherwise each flag sets selection, label and pill together, e.g.
                    // favorite = true gives a selected button, the remove text and a visible pill.
                    if (viewModel.productId != null) {
                        if (viewModel.favorite) {
                            viewDataBinding.btnFavoriteAction.isSelected = true
                            viewDataBinding.btnFavoriteAction.setText(R.string.product_detail_remove_favorite)
                            viewDataBinding.chFavoritePill.visibility = View.VISIBLE
                        } else {
                            viewDataBinding.btnFavoriteAction.isSelected = false
                            viewDataBinding.btnFavoriteAction.setText(R.string.product_detail_add_favorite)
                            viewDataBinding.chFavoritePill.visibility = View.GONE
                        }
                        if (viewModel.offline) {
                            viewDataBinding.btnOfflineAction.isSelected = true
                            viewDataBinding.btnOfflineAction.setText(R.string.product_detail_remove_offline)
                            viewDataBinding.chSavedPill.visibility = View.VISIBLE
                        } else {
                            viewDataBinding.btnOfflineAction.isSelected = false
                            viewDataBinding.btnOfflineAction.setText(R.string.product_detail_save_offline)
                            viewDataBinding.chSavedPill.visibility = View.GONE
                        }
                    }
                }
            }
            is ListItemProductDetailsImagesBinding -> {
                // A new ProductImageAdapter is built on every bind, including each rebind from a
                // view model change. Taps are relayed through imageClickListener, which is read at
                // tap time.
                if (value is List<*>) {
                    val adapter = ProductImageAdapter(context, value as List<ResourceItem>)
                    adapter.imageClickListener = {
                        imageClickListener?.invoke(it)
                    }
                    viewDataBinding.recyclerView.adapter = adapter
                }
            }
            is ListItemProductDetailsInstructionPdfBinding -> {
                // The ResourceItem is captured in the click lambda, so the PDF opened is the one
                // bound to this row.
                if (value is ResourceItem) {
                    viewDataBinding.btnInstruction.setOnClickListener {
                        instructionPdfClickListener?.invoke(value)
                    }
                }
            }
            is ListItemProductDetailsInstructionDataSheetBinding -> {
                // Same pattern as the PDF row, but it reports to the data-sheet listener.
                if (value is ResourceItem) {
                    viewDataBinding.btnDataSheet.setOnClickListener {
                        instructionDataSheetClickListener?.invoke(value)
                    }
                }
            }
            is ListItemProductDetailsInstructionVideosBinding -> {
                if (value is List<*>) {
                    // Like the image row, the nested video adapter is rebuilt per bind, and its
                    // clicks are relayed to instructionVideoClickListener.
                    val adapter = ProductVideoAdapter(context, value as List<ResourceItem>)
                    adapter.videoClickListener = {
                        instructionVideoClickListener?.invoke(it)
                    }
                    viewDataBinding.recyclerView.adapter = adapter
                }
            }
            is ListItemProductDetailsChecklistBinding -> {
                // static layout, nothing to bind
            }
            is ListItemProductDetailsTechHeaderBinding -> {
                // static layout, nothing to bind
            }
            is ListItemProductDetailsTechSubHeaderBinding -> {
                // as? yields null for a non-String value, which clears the text instead of
                // throwing.
                viewDataBinding.tvTechSubHeader.text = value as? String
            }
            is ListItemProductDetailsTechValueBinding -> {
                // A value that is not a Pair clears both texts; a Pair is accepted whatever its
                // element types.
                val pair = value as? Pair<String, String>
                viewDataBinding.tvTechKey.text = pair?.first
                viewDataBinding.tvTechValue.text = pair?.second
            }
        }
    }

    /**
     * The count comes from the view model and must match list's size.
     */
    override fun getItemCount(): Int {
        return viewModel.count
    }

    /**
     * The when is exhaustive over ItemType, so a new constant will not compile until it gets a
     * layout here. TECH_DATA_FOOTER matches no branch in onBindViewHolder, so its layout is shown
     * as inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewModel.list[position].first) {
            ProductDetailsViewModel.ItemType.COMMON -> R.layout.list_item_product_details_common
            ProductDetailsViewModel.ItemType.IMAGE_LIST -> R.layout.list_item_product_details_images
            ProductDetailsViewModel.ItemType.INSTRUCTION_PDF -> R.layout.list_item_product_details_instruction_pdf
            ProductDetailsViewModel.ItemType.INSTRUCTION_VIDEOS -> R.layout.list_item_product_details_instruction_videos
            ProductDetailsViewModel.ItemType.DATA_SHEET_PDF -> R.layout.list_item_product_details_instruction_data_sheet
            ProductDetailsViewModel.ItemType.CHECKLIST -> R.layout.list_item_product_details_checklist
            ProductDetailsViewModel.ItemType.TECH_DATA_HEADER -> R.layout.list_item_product_details_tech_header
            ProductDetailsViewModel.ItemType.TECH_DATA_SUB_HEADER -> R.layout.list_item_product_details_tech_sub_header
            ProductDetailsViewModel.ItemType.TECH_DATA_VALUE -> R.layout.list_item_product_details_tech_value
            ProductDetailsViewModel.ItemType.TECH_DATA_FOOTER -> R.layout.list_item_product_details_tech_footer
        }
    }

}
