/*
 * Shows a list of product resources as tappable thumbnails in a RecyclerView. Each row is bound
 * through a data-binding holder: the image view is reset to a placeholder, a Glide load starts
 * unless the URL ends in .pdf, and taps are passed to videoClickListener with that row's item.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemProductVideoBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.ResourceItem

class ProductVideoAdapter(
        private val context: Context,
        private val videoList: List<ResourceItem>
) : RecyclerView.Adapter<DataBindingViewHolder<ListItemProductVideoBinding>>() {


    /**
     * Set by the owner to receive taps; while it is null, taps do nothing.
     */
    var videoClickListener: ((video: ResourceItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ListItemProductVideoBinding> {
        // viewType is the layout resource returned by getItemViewType, so it goes straight to the
        // inflater.
        return DataBindingViewHolder(DataBindingUtil.inflate<ListItemProductVideoBinding>(LayoutInflater.from(context), viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ListItemProductVideoBinding>, position: Int) {
        val videoById = videoList[position]
        videoById?.let {

            val url = videoById.url
            // Cancelling any earlier load and resetting the placeholder keeps a recycled row from
            // showing the previous item's image when no new load starts.
            GlideApp.with(holder.viewDataBinding.root.context).clear(holder.viewDataBinding.ivVideoImage)
            holder.viewDataBinding.ivVideoImage.setImageResource(R.drawable.img_product_thumbnail_placeholder)
            // The length check keeps substring in range; for a 10-character URL it takes the last
            // four characters, starting at index 6.
            if (url != null && url.length > 3) {
                // PDF resources have no image thumbnail
                val substring = url.substring(url.length - 4)
                // Only an exact lowercase .pdf suffix is skipped.
                if (substring != ".pdf") {
                    GlideApp.with(holder.viewDataBinding.root.context)
                            .load(url)
                            .fitCenter()
                            .placeholder(R.drawable.img_product_thumbnail_placeholder)
                            .into(holder.viewDataBinding.ivVideoImage)
                }
            }



            holder.viewDataBinding.ivVideoImage.let {
                it.setOnClickListener {
                    // The item is looked up by the position captured when the row was bound.
                    videoClickListener?.invoke(videoList[position])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses this one layout, so there is a single view type.
        return R.layout.list_item_product_video
    }
}
