/*
 * Shows spare part details as one RecyclerView with three fixed rows followed by parent product
 * rows. Position 0 holds the part's name lines and a watchlist button, position 1 a nested image
 * carousel, position 2 the heading of the compatible products section, and each position from 3 up
 * shows parentProducts[position - 3]. View types are layout resource IDs chosen purely by
 * position, and onBindViewHolder casts each binding to the class of that layout. Taps leave
 * through the nullable listener fields, and any view model property change rebinds every row.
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
import de.lorderix.b2b.databinding.ListItemProductDetailsCommonBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsImagesBinding
import de.lorderix.b2b.databinding.ListItemSparePartParentProductBinding
import de.lorderix.b2b.databinding.ViewEmptyTextBinding
import de.lorderix.b2b.extension.highlightProductName
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.BomParents
import de.lorderix.b2b.model.ResourceItem
import de.lorderix.b2b.viewmodel.SparePartDetailsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class SparePartDetailsAdapter(private val context: Context,
                              private val viewModel: SparePartDetailsViewModel)
    : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Invoked with no arguments when the watch button in row 0 is tapped.
     */
    var watchlistClickListener: (() -> Unit)? = null
    var swipeListener: ((Int) -> Unit)? = null
    /**
     * Receives the ResourceItem tapped in the image carousel of row 1.
     */
    var imageClickListener: ((ResourceItem) -> Unit)? = null
    /**
     * Receives the tapped parent product's itemId; a product with a null itemId never calls it.
     */
    var productClickListener: ((String) -> Unit)? = null

    init {
        // A property change of any ID triggers a full redraw, which also builds a new image
        // carousel adapter for row 1.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ ->
            target.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
            viewType, parent, false))
    }

    /**
     * The count is the view model's total plus two, while binding maps every position from 3 on to
     * parentProducts[position - 3].
     */
    override fun getItemCount(): Int = viewModel.totalCount() + 2

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        when (position) {
            0 -> {
                (holder.viewDataBinding as ListItemProductDetailsCommonBinding).run {
                    // A null or empty first line is shown unchanged because there is nothing to
                    // highlight; only non-empty text goes through highlightProductName.
                    if (viewModel.bomItem?.displayName?.line1.isNullOrEmpty()) {
                        tvLine1.text = viewModel.bomItem?.displayName?.line1
                    } else {
                        tvLine1.text = viewModel.bomItem?.displayName?.line1?.highlightProductName()
                    }
                    tvLine2.text = viewModel.bomItem?.displayName?.line2
                    tvLine3.text = viewModel.bomItem?.displayName?.line3
                    // The shared product details layout is trimmed to three name lines by hiding
                    // the fourth and fifth lines, the pill container and the favourite and offline
                    // buttons.
                    tvLine4.visibility = View.GONE
                    tvLine5.visibility = View.GONE
                    pillContainer.visibility = View.GONE
                    btnFavoriteAction.visibility = View.GONE
                    btnOfflineAction.visibility = View.GONE
                    // The watch button stays hidden while the view model is loading and appears
                    // once loading is false.
                    if (viewModel.loading) {
                        btnWatchAction.visibility = View.GONE
                    } else {
                        btnWatchAction.visibility = View.VISIBLE
                    }

                    btnWatchAction.setOnClickListener {
                        watchlistClickListener?.invoke()
                    }
                }
            }
            1 -> {
                (holder.viewDataBinding as ListItemProductDetailsImagesBinding).run {
                    // With no images the carousel is left untouched, so any adapter it held before
                    // stays; otherwise a new ProductImageAdapter is built on every bind.
                    if (viewModel.imageResources.isNotEmpty()) {
                        val productImageAdapter =
                            ProductImageAdapter(context, viewModel.imageResources)
                        productImageAdapter.imageClickListener = {
                            imageClickListener?.invoke(it)
                        }
                        recyclerView.adapter = productImageAdapter
                    }
                }
            }
            2 -> {
                (holder.viewDataBinding as ViewEmptyTextBinding).run {
                    // A Float assigned to textSize is read in scaled pixels, so the heading is
                    // 20sp.
                    textView4.text = context.getString(R.string.spare_part_compatible_products)
                    textView4.textSize = 20f

                    // Hidden while loading and shown when products exist; when loading is over and
                    // there are no parent products, the visibility is left as it was.
                    if (viewModel.loading) {
                        textView4.visibility = View.GONE
                    } else if (viewModel.parentProducts.isNotEmpty()) {
                        textView4.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                (holder.viewDataBinding as ListItemSparePartParentProductBinding).run {
                    (viewModel.parentProducts[position - 3] as BomParents).run {
                        // Same rule as row 0: only a non-empty first line is highlighted.
                        if (displayName?.line1.isNullOrEmpty()) {
                            tvLine1.text = displayName?.line1
                        } else {
                            tvLine1.text = displayName?.line1?.highlightProductName()
                        }
                        tvLine2.text = displayName?.line2
                        tvLine3.text = displayName?.line3
                        // PDF resources have no image preview
                        if (itemThumbnail != null && itemThumbnail.length > 3 && itemThumbnail.substring(itemThumbnail.length - 4) != ".pdf") {
                            // Loads only paths of four or more characters not ending in ".pdf";
                            // fitCenter keeps the whole image visible inside the view.
                            GlideApp.with(root.context)
                                .load(itemThumbnail)
                                .fitCenter()
                                .placeholder(R.drawable.img_product_thumbnail_placeholder)
                                .into(ivThumbnail)
                        } else {
                            // Clearing cancels a load begun for the product this recycled row
                            // showed before; the placeholder is then set directly, since no
                            // request remains to show it.
                            GlideApp.with(root.context).clear(ivThumbnail)
                            ivThumbnail.setImageResource(R.drawable.img_product_thumbnail_placeholder)
                        }
                        // Set in both branches because a recycled row keeps the visibility left by
                        // the product bound before.
                        if (phasedOutProduct) {
                            chPhasedOutProductPill.visibility = View.VISIBLE
                        } else {
                            chPhasedOutProductPill.visibility = View.GONE
                        }

                        clProductItem.setOnClickListener {
                            // itemId is read at tap time, and a null itemId makes the tap do
                            // nothing.
                            itemId?.let { productClickListener?.invoke(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first three positions have layouts of their own; every later position uses the
     * parent product layout, matching the else branch of onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.list_item_product_details_common
            1 -> R.layout.list_item_product_details_images
            2 -> R.layout.view_empty_text
            else -> R.layout.list_item_spare_part_parent_product
        }
    }
}
