package de.lorderix.b2b.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemNewsBinding
import de.lorderix.b2b.databinding.ListItemNewsSectionBinding
import de.lorderix.b2b.databinding.ListItemPromotionGlassBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.extension.formatDate
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.viewmodel.NewsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

import java.util.Date

class NewsAdapter(
        private val context: Context,
        private val viewModel: NewsViewModel
) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    // MARK: - Properties

    var clickListener: ((NewsItem) -> Unit)? = null

    /**
     * Called on every bind of a news row, not once per data change.
     */
    var updateBadge: ((NewsViewModel) -> Unit)? = null

    // MARK: - Init

    init {
        WeakOnPropertyChangedListener.add(viewModel, this) { t, _, _ ->
            t.notifyDataSetChanged()
        }
    }

    // MARK: - RecyclerView.Adapter

    override fun getItemViewType(position: Int): Int {
        // The promotion takes position 0 only when it exists and the user is logged in. In that
        // case every list entry moves down by one.
        val isPromotion = viewModel.promotion != null && position == 0 && viewModel.loggedIn()

        if (isPromotion) {
            return R.layout.list_item_promotion_glass
        }

        // This condition must match the offset in getItemCount and onBindViewHolder, or rows map
        // to the wrong list entries or run past the list.
        val adjustedPosition = if (viewModel.promotion != null && viewModel.loggedIn()) {
            position - 1
        } else {
            position
        }

        // The list mixes section headers and news items. A String entry is a header.
        return if (viewModel.list[adjustedPosition] is String) {
            R.layout.list_item_news_section
        } else {
            R.layout.list_item_news
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DataBindingViewHolder<ViewDataBinding>(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        var adjustedPosition = position
        val promotion = viewModel.promotion
        val loggedIn = viewModel.loggedIn()

        if (promotion != null && loggedIn) {
            adjustedPosition--
        }

        // -1 is the promotion row. The holder has the promotion binding because getItemViewType
        // gave that layout for position 0.
        if (adjustedPosition == -1) {
            val viewDataBinding = holder.viewDataBinding as ListItemPromotionGlassBinding

            viewDataBinding.vPromotion.setOnClickListener {
                promotion?.let { clickListener?.invoke(it) }
            }
        } else if (adjustedPosition >= 0) {
            val item = viewModel.list[adjustedPosition]

            if(item is String) {
                val viewDataBinding = holder.viewDataBinding as ListItemNewsSectionBinding
                viewDataBinding.tvHeader.text = item
            } else if (item is NewsItem) {
                val viewDataBinding = holder.viewDataBinding as ListItemNewsBinding

                GlideApp.with(viewDataBinding.root.context).clear(viewDataBinding.ivThumbnail)
                val imageUrl = item.image

                // The length check keeps substring in range. For example, "x.pdf" ends in ".pdf",
                // so no image is loaded for it.
                if (imageUrl != null && imageUrl.length > 3 && imageUrl.substring(imageUrl.length - 4) != ".pdf") {
                    GlideApp.with(viewDataBinding.root.context)
                            .load(imageUrl)
                            .centerCrop()
                            .placeholder(R.drawable.img_product_thumbnail_placeholder)
                            .into(viewDataBinding.ivThumbnail)
                }

                viewDataBinding.tvNewsDate.text = ""
                try {
                    // The date is read as epoch milliseconds. A non-numeric value throws in toLong
                    // and is caught below.
                    val date: Long? = item.date?.toLong()

                    if (date != null) {
                        viewDataBinding.tvNewsDate.text = Date(date).formatDate()
                    }
                } catch (ex: Exception) {
                    // an unparsable date leaves the date text empty
                }

                viewDataBinding.chTag.text = item.category
                viewDataBinding.tvNewsTitle.text = item.title
                viewDataBinding.tvNewsDesc.text = item.description

                // Pending bindings are flushed before the title's line count is read.
                viewDataBinding.executePendingBindings()

                if(viewDataBinding.tvNewsTitle.lineCount == 1) {
                    viewDataBinding.tvNewsDesc.maxLines = 2
                }

                viewDataBinding.cvNewsItem.setOnClickListener {
                    clickListener?.invoke(item)
                }

                updateBadge?.invoke(viewModel)

                // A null set makes the comparison false, so the row gets the read styling.
                val fetchedNewsIds = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("READ_NEWS_IDS", setOf<String>())

                // Ids missing from the read set get the highlighted colors. Both branches set
                // every color because recycled holders keep the previous row's colors.
                if(fetchedNewsIds?.contains(item.id) == false) {
                    viewDataBinding.clNewsItem.setBackgroundColor(context.getColorFromAttr(R.attr.colorSecondary))
                    viewDataBinding.tvNewsDate.setTextColor(context.getColorFromAttr(R.attr.colorOnSecondary))

                    viewDataBinding.chTag.chipBackgroundColor = ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorOnSecondary))
                    viewDataBinding.chTag.setTextColor(context.getColorFromAttr(R.attr.colorSecondary))

                    viewDataBinding.tvNewsDesc.setTextColor(context.getColorFromAttr(R.attr.colorOnSecondary))
                } else {
                    viewDataBinding.clNewsItem.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
                    viewDataBinding.tvNewsDate.setTextColor(ContextCompat.getColor(context, R.color.gray_light_4))

                    viewDataBinding.chTag.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_light_4))
                    viewDataBinding.chTag.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))

                    viewDataBinding.tvNewsDesc.setTextColor(ContextCompat.getColor(context, R.color.gray_light_4))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the promotion, under the same condition as getItemViewType.
        val offset = if (viewModel.promotion != null && viewModel.loggedIn()) 1 else 0
        return viewModel.list.size + offset
    }
}
