/*
 * Builds the start screen list from StartViewModel.list: strings become section headers, or a
 * seminar header for "SEMINAR"; NewsItem entries become news cards; any other entry is cast to
 * SeminarItem and shown in the same card layout. When a promotion exists and the user is logged
 * in, a promotion row takes position 0 and every list row moves down by one. getItemViewType,
 * onBindViewHolder and getItemCount each work out this offset on their own, so they must stay in
 * step. As in the spare-parts list, the layout id is the view type, and any view-model change
 * redraws everything. News cards are coloured as unread or read by checking their id against a
 * stored set of read ids.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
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
import de.lorderix.b2b.extension.formatDate
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.model.SeminarItem
import de.lorderix.b2b.viewmodel.StartViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener
import java.util.Date

class StartAdapter(
    private val context: Context,
    private val viewModel: StartViewModel
) :
    RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Receives the tapped promotion, NewsItem or SeminarItem object as is.
     */
    var clickListener: ((any: Any) -> Unit)? = null
    /**
     * Invoked with the view model every time a news row is bound, so it can run many times while
     * scrolling.
     */
    var updateBadge: ((viewModel: StartViewModel) -> Unit)? = null

    init {
        // Redraw the list whenever the view model reports a change
        WeakOnPropertyChangedListener.add(viewModel, this) { adapter, _, _ ->
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns a layout id used directly as the view type. Example with a promotion and a logged-in
     * user: position 0 gives the promotion layout and position 3 looks at list[2].
     */
    override fun getItemViewType(position: Int) = if (viewModel.promotion != null && position == 0 && viewModel.loggedIn()) {
        R.layout.list_item_promotion_glass
    } else {
        // The promotion occupies the first row, shifting the list by one
        val pos = if (viewModel.promotion != null && viewModel.loggedIn()) position - 1 else position

        when (viewModel.list[pos]) {
            is String -> if (viewModel.list[pos] != "SEMINAR") R.layout.list_item_news_section else R.layout.list_item_seminar_header
            else -> R.layout.list_item_news
        }
    }

    /**
     * Inflates with the adapter's own context rather than the parent's; viewType is the layout id
     * from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            viewType,
            parent,
            false
        )

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        // Promotion and login state are read once here, so the offset and the promotion click
        // below use the same values.
        val promotion = viewModel.promotion
        val loggedIn = viewModel.loggedIn()

        val pos =
            if (promotion != null && loggedIn) position - 1 else position
        when {
            // -1 only occurs when the promotion row is shown, because position 0 is shifted down
            // by one.
            pos == -1 -> {
                val binding = holder.viewDataBinding as ListItemPromotionGlassBinding

                binding.vPromotion.setOnClickListener {
                    promotion?.let { it1 -> clickListener?.invoke(it1) }
                }
            }
            pos >= 0 -> {
                when (val item = viewModel.list[pos]) {
                    is String -> {
                        // The seminar header layout has nothing to bind, so "SEMINAR" is skipped
                        // here.
                        if (item != "SEMINAR") {
                            val binding = holder.viewDataBinding as ListItemNewsSectionBinding

                            binding.tvHeader.text = item
                        }
                    }

                    is NewsItem -> {
                        val binding = holder.viewDataBinding as ListItemNewsBinding

                        // A recycled card may still show or be loading another row's image, so the
                        // pending Glide request is cleared and the placeholder set before anything
                        // new is loaded.
                        GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
                        binding.ivThumbnail.setImageResource(R.drawable.img_product_thumbnail_placeholder)
                        val it = item.image
                        if (it != null) {
                            // Loads only strings longer than three characters that don't end in
                            // ".pdf": "a.jpg" loads, while "a.pdf" or "ab" keep the placeholder.
                            if (it.length > 3 && it.substring(it.length - 4) != ".pdf") {
                                GlideApp.with(binding.root.context).load(item.image)
                                    .centerCrop()
                                    .placeholder(R.drawable.img_product_thumbnail_placeholder)
                                    .into(binding.ivThumbnail)
                            }
                        }

                        // The date is taken as epoch milliseconds. A value that can't be converted
                        // is ignored and the date text is left empty.
                        binding.tvNewsDate.text = ""
                        try {
                            item.date?.toLong()?.let {
                                binding.tvNewsDate.text =
                                    Date(it).formatDate()
                            }
                        } catch (ignored: Exception) {}

                        binding.chTag.text = item.category
                        // Both views are made visible again because seminar rows, which share this
                        // layout, set them to GONE.
                        binding.tvNewsDate.visibility = View.VISIBLE
                        binding.chTag.visibility = View.VISIBLE
                        binding.tvNewsTitle.text = item.title
                        binding.tvNewsDesc.text = item.description

                        // Pending bindings run before the title's line count is read; a one-line
                        // title lets the description use two lines.
                        binding.executePendingBindings()
                        if (binding.tvNewsTitle.lineCount == 1) {
                            binding.tvNewsDesc.maxLines = 2
                        }

                        binding.cvNewsItem.setOnClickListener {
                            clickListener?.invoke(item)
                        }

                        updateBadge?.invoke(viewModel)

                        // Read ids come from the default shared preferences under "READ_NEWS_IDS";
                        // with no stored set the default is empty, so every card counts as unread.
                        val readNewsIds = PreferenceManager
                            .getDefaultSharedPreferences(context)
                            .getStringSet("READ_NEWS_IDS", setOf())

                        // Unread cards get the theme's secondary colours and read ones a fixed
                        // grey palette. Both branches set the same five colours, so a recycled
                        // card never keeps the previous row's scheme.
                        if (readNewsIds?.contains(item.id) == false) {
                            binding.clNewsItem.setBackgroundColor(
                                context.getColorFromAttr(
                                    R.attr.colorSecondary
                                )
                            )
                            binding.tvNewsDate.setTextColor(
                                context.getColorFromAttr(
                                    R.attr.colorOnSecondary
                                )
                            )
                            binding.chTag.chipBackgroundColor = ColorStateList.valueOf(
                                context.getColorFromAttr(
                                    R.attr.colorOnSecondary
                                )
                            )
                            binding.chTag.setTextColor(
                                context.getColorFromAttr(
                                    R.attr.colorSecondary
                                )
                            )
                            binding.tvNewsDesc.setTextColor(
                                context.getColorFromAttr(
                                    R.attr.colorOnSecondary
                                )
                            )
                        } else {
                            binding.clNewsItem.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_dark
                                )
                            )
                            binding.tvNewsDate.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_light_4
                                )
                            )
                            binding.chTag.chipBackgroundColor = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.gray_light_4)
                            )
                            binding.chTag.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_dark
                                )
                            )
                            binding.tvNewsDesc.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_light_4
                                )
                            )
                        }
                    }
                    else -> {
                        // Any entry that is neither a String nor a NewsItem is cast here, so an
                        // entry of another type throws a ClassCastException.
                        val seminar = viewModel.list[pos] as SeminarItem

                        val binding = holder.viewDataBinding as ListItemNewsBinding

                        // Unlike news rows, the image is cleared but no placeholder resource is
                        // set before the new load.
                        GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
                        val it = seminar.image
                        if (it != null) {
                            if (it.length > 3 && it.substring(it.length - 4) != ".pdf") {
                                GlideApp.with(binding.root.context).load(seminar.image)
                                    .centerCrop()
                                    .placeholder(R.drawable.img_product_thumbnail_placeholder)
                                    .into(binding.ivThumbnail)
                            }
                        }

                        binding.tvNewsTitle.text = seminar.title
                        binding.tvNewsDesc.text = seminar.description

                        binding.executePendingBindings()
                        if (binding.tvNewsTitle.lineCount == 1) {
                            binding.tvNewsDesc.maxLines = 2
                        }

                        binding.cvNewsItem.setOnClickListener {
                            clickListener?.invoke(seminar)
                        }

                        // Seminars show no date or tag; news binding turns both back on when the
                        // view is reused.
                        binding.tvNewsDate.visibility = View.GONE
                        binding.chTag.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Adds one row for the promotion under the same condition that getItemViewType and
     * onBindViewHolder use to shift positions.
     */
    override fun getItemCount(): Int {
        val size = viewModel.list.size

        return if (viewModel.promotion != null && viewModel.loggedIn()) size + 1 else size
    }
}
