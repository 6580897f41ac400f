/*
 * Shows seminars as a RecyclerView whose rows come from the view model's list: String entries
 * become section headers and SeminarItem entries become news-style cards. The adapter registers
 * for view model property changes when it is built and redraws every row on any change. Row view
 * types are layout resource IDs, so getItemViewType picks the layout, onCreateViewHolder inflates
 * it directly, and onBindViewHolder casts the binding by repeating the same String check.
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
import de.lorderix.b2b.databinding.ListItemNewsBinding
import de.lorderix.b2b.databinding.ListItemNewsSectionBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.SeminarItem
import de.lorderix.b2b.viewmodel.SeminarsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class SeminarsAdapter(private val context: Context,
                      private val viewModel: SeminarsViewModel)
    : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Read at tap time rather than at bind time, so assigning it after rows are bound still takes
     * effect; while it is null, card taps do nothing.
     */
    var clickListener: ((SeminarItem) -> Unit)? = null

    init {
        // The callback gets the adapter as target instead of capturing this; a property change of
        // any ID reloads the whole list.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ ->
            target.notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout ID doubles as the view type, so a header row and a card row never share a
        // recycled holder.
        return if (viewModel.list[position] is String) R.layout.list_item_news_section else R.layout.list_item_news
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        if (viewModel.list[position] is String) {
            (holder.viewDataBinding as ListItemNewsSectionBinding)
                .tvHeader.text = viewModel.list[position] as String
        } else {
            (viewModel.list[position] as SeminarItem).run item@{
                (holder.viewDataBinding as ListItemNewsBinding).run {
                    // PDF resources have no image preview
                    if (image != null && image.length > 3 && image.substring(image.length - 4) != ".pdf") {
                        // Only paths of four or more characters not ending in ".pdf" reach this
                        // load; for example "a.pdf" ends in ".pdf" and goes to the clear branch.
                        GlideApp.with(root.context)
                            .load(image)
                            .centerCrop()
                            .placeholder(R.drawable.img_product_thumbnail_placeholder)
                            .into(ivThumbnail)
                    } else {
                        // Clearing cancels any load started while this recycled view showed
                        // another item, so an old thumbnail cannot appear here.
                        GlideApp.with(root.context).clear(ivThumbnail)
                    }

                    tvNewsTitle.text = title
                    tvNewsDesc.text = description
                    // Flushes the binding so the title text is applied before its line count is
                    // read below.
                    executePendingBindings()

                    // A one-line title leaves room, so the description is capped at two lines.
                    if (tvNewsTitle.lineCount == 1) {
                        tvNewsDesc.maxLines = 2
                    }

                    // this@item is the SeminarItem bound now, so a recycled card reports the item
                    // it currently shows.
                    cvNewsItem.setOnClickListener {
                        clickListener?.invoke(this@item)
                    }

                    // Seminar cards reuse the news layout but never show its date or tag.
                    tvNewsDate.visibility = View.GONE
                    chTag.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int = viewModel.list.size
}
