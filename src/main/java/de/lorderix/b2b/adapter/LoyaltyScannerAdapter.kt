/*
 * Shows the view model's loyalty scans in a RecyclerView through data binding, with one row layout
 * for every item. At construction a weak property-change listener is registered on the view model,
 * and any change it reports refreshes the whole list. Each bind puts the scan on the binding. It
 * then either loads the scan's thumbnail or clears the image view and indents the text by 20dp.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemLoyaltyScannerOverviewBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.viewmodel.LoyaltyScannerViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class LoyaltyScannerAdapter(
        private val context: Context,
        private val viewModel: LoyaltyScannerViewModel
) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * 20dp in pixels from the system display metrics, computed once on first use; for example, at
     * density 2.0 this is 40 px.
     */
    private val margin20 by lazy {
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                Resources.getSystem().displayMetrics).toInt()
    }

    init {
        // Any reported property change rebinds every row, not just the rows that changed.
        WeakOnPropertyChangedListener.add(viewModel, this) { t, _, _ ->
            t.notifyDataSetChanged()
        }
    }

    // MARK: - RecyclerView.Adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DataBindingViewHolder<ViewDataBinding>(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        // This cast holds because getItemViewType returns the overview layout for every position.
        val viewDataBinding = holder.viewDataBinding as ListItemLoyaltyScannerOverviewBinding
        val item = viewModel.scans[position]
        viewDataBinding.scanItem = item

        val idMargin = viewDataBinding.tvId.layoutParams as ViewGroup.MarginLayoutParams
        val titleMargin = viewDataBinding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams

        // Only the exact status "success" shows an image; every other value, null included, takes
        // the else branch.
        if(item.status == "success") {
            GlideApp.with(viewDataBinding.root.context)
                .load(item.imageURL)
                .fitCenter()
                .placeholder(R.drawable.img_product_thumbnail_placeholder)
                .into(viewDataBinding.ivThumbnail)

            // Both branches set both margins because holders are recycled; otherwise a row last
            // bound as a non-success scan would keep its 20dp indent.
            idMargin.marginStart = 0
            titleMargin.marginStart = 0
        } else {
            // Clearing drops any earlier or pending load, so a recycled view never shows another
            // scan's thumbnail.
            GlideApp.with(viewDataBinding.root.context).clear(viewDataBinding.ivThumbnail)
            idMargin.marginStart = margin20
            titleMargin.marginStart = margin20
        }
    }

    override fun getItemCount(): Int = viewModel.scans.size

    /**
     * The layout resource ID doubles as the view type, which onCreateViewHolder passes straight to
     * inflate.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_loyalty_scanner_overview
}
