/*
 * Shows the view model's spare-part child links as a RecyclerView list, one row per entry, and
 * every row uses the spare-part layout. The layout resource id is also the view type, so
 * onCreateViewHolder inflates whatever id getItemViewType returns. A weak property-change listener
 * redraws the whole list on any view-model change. The host sets two optional callbacks: one runs
 * when the first row is bound, and one receives a tapped part's child entity id.
 */
package de.lorderix.b2b.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemSparePartBinding
import de.lorderix.b2b.model.ProductItemBomChildsResponse
import de.lorderix.b2b.viewmodel.SparePartsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class SparePartsAdapter(private val viewModel: SparePartsViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Called only while position 0 is bound, with that row's binding; when it is null, nothing
     * happens.
     */
    var imageLoad: ((itemBinding: ListItemSparePartBinding) -> Unit)? = null
    var sparePartClickListener: ((String?) -> Unit)? = null

    init {
        // Redraw the list whenever the view model reports a change
        WeakOnPropertyChangedListener.add(viewModel, this) { adapter, _, _ ->
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        val binding = holder.viewDataBinding as ListItemSparePartBinding

        if (position == 0) {
            imageLoad?.invoke(binding)
        }

        // Rows are indexed straight into childLinks by adapter position; a null part leaves the
        // three texts null and makes the row's click do nothing.
        val sparePart: ProductItemBomChildsResponse? = viewModel.spareParts.childLinks?.get(position)
        binding.range.text = sparePart?.bomNumber
        binding.line1.text = sparePart?.itemName
        binding.line2.text = sparePart?.code

        binding.sparePartItem.setOnClickListener { sparePart?.let { sparePartClickListener?.invoke(sparePart.childEntityId) } }
    }

    /**
     * The non-null assertion throws if childLinks is null, so the list must be set before the
     * RecyclerView asks for a count.
     */
    override fun getItemCount() = viewModel.spareParts.childLinks!!.count()

    override fun getItemViewType(position: Int) = R.layout.list_item_spare_part
}
