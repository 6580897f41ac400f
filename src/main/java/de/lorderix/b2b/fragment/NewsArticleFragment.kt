/*
 * Shows one news item passed in the fragment arguments and binds it to the layout. It adds the
 * item's id to a shared-preferences string set of read ids, and loads the item's image unless it
 * names a PDF. It also wires the share button to send a plain-text summary through the system
 * chooser. All of this runs inside one null-guarded block, so a missing argument leaves the screen
 * unbound.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.FragmentNewsArticleBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.NewsItem

class NewsArticleFragment : BaseFragment<FragmentNewsArticleBinding>() {

    companion object {
        /**
         * Bundle key for a Serializable NewsItem; NewsFragment uses this constant when it opens an
         * article.
         */
        const val ARG_NEWS_ITEM = "argNewsItem"
    }

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.news_article_title)

    override fun getLayout() = R.layout.fragment_news_article

    override fun hasToolbarUpArrow() = true

    override fun onBindingCreated(context: Context, binding: FragmentNewsArticleBinding) {
        super.onBindingCreated(context, binding)
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        // The safe cast gives null both for a missing argument and for one of another type, and in
        // either case the whole let block is skipped.
        val newsItem = arguments?.getSerializable(ARG_NEWS_ITEM) as? NewsItem
        newsItem?.let { item ->
            binding.newsItem = item

            // Mark as read
            val readNewsIds = sharedPref.getStringSet("READ_NEWS_IDS", mutableSetOf())?.toMutableSet()
            if (readNewsIds != null) {
                // The stored set is copied with toMutableSet and then written back, because
                // SharedPreferences sets must not be changed in place; adding an id that is
                // already present leaves the set as it was.
                readNewsIds.add(item.id)
                sharedPref
                    .edit()
                    .putStringSet("READ_NEWS_IDS", readNewsIds)
                    .apply()
            }
            
            // PDF attachments are not loaded as images
            item.image?.apply {
                // For "news.jpg" the last four characters are ".jpg", so the image is loaded;
                // "flyer.pdf" is skipped, and a string of three characters or fewer is never
                // loaded.
                if (length > 3 && (takeLast(4) != ".pdf")) {
                    GlideApp.with(binding.root.context)
                        .load(this)
                        .centerCrop()
                        .placeholder(R.drawable.img_product_thumbnail_placeholder)
                        .into(binding.ivNewsImage)
                }
            }

            binding.btnShare.setOnClickListener {
                val title = item.title
                // The date and category come first, then the title, description and content, each
                // separated by a blank line; the title also goes into EXTRA_SUBJECT.
                val description = "${item.formattedDate} ${item.category}" + "\n\n " +
                        item.title + "\n\n " +
                        item.description + "\n\n " +
                        item.content
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, description)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(intent, resources.getText(R.string.common_share)))
                // The share is logged under the item id after the chooser has been started.
                logEvent(item.id, null, context.getString(R.string.news_share))
            }
        }
    }
}
