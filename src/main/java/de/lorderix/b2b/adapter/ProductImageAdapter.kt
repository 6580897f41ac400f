package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemProductImageBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.ResourceItem

class ProductImageAdapter(
    private val context: Context,
    private val imageList: List<ResourceItem>
) : RecyclerView.Adapter<DataBindingViewHolder<ListItemProductImageBinding>>() {

    var imageClickListener: ((ResourceItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ListItemProductImageBinding> {
        // viewType is always R.layout.list_item_product_image (see getItemViewType).
        return DataBindingViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(context),
            viewType,
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ListItemProductImageBinding>, position: Int) {
        // A null URL or one shorter than four characters loads nothing, and the recycled thumbnail
        // is cleared.
        GlideApp.with(holder.viewDataBinding.root.context).clear(holder.viewDataBinding.ivThumbnail)
        imageList[position].url?.let { url ->
            if (url.length > 3) {
                // For "docs/a.pdf" this gives ".pdf", so the load is skipped. The comparison is
                // case-sensitive.
                val extension = url.substring(url.length - 4)
                if (extension != ".pdf") {
                    GlideApp
                        .with(holder.viewDataBinding.root.context)
                        .load(url)
                        .fitCenter()
                        .placeholder(R.drawable.img_product_thumbnail_placeholder)
                        .into(holder.viewDataBinding.ivThumbnail)
                }
            }
        }
        holder.viewDataBinding.ivThumbnail.setOnClickListener {
            // The click still reports the item when no thumbnail was loaded, for example a PDF.
            imageClickListener?.invoke(imageList[position])
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_product_image
    }

}
