/*
 * Lists news from a NewsViewModel through a NewsAdapter and shows a promotion thumbnail when the
 * model's promotion changes. Tapping an item opens NewsArticleFragment in a new FragmentActivity,
 * then reloads the list and logs the event. Pull-to-refresh removes the stored "sessionNews" entry
 * before reloading. The options menu picks the account icon by login state and routes account and
 * info taps to other fragments.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.preference.PreferenceManager
import de.lorderix.b2b.BR
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.NewsAdapter
import de.lorderix.b2b.databinding.FragmentNewsBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.NewsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class NewsFragment : ViewModelFragment<NewsViewModel, FragmentNewsBinding>() {

    /**
     * Because the value is lazy, requireContext runs only on first use, which happens in
     * onCreateOptionsMenu while the fragment is attached.
     */
    private val userManager: UserManagerImpl by lazy {
        UserReception.CallbackReception.getUserManager(requireContext())
    }

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.news_title)

    override fun getLayout() = R.layout.fragment_news

    override fun getViewModelClass(): Class<NewsViewModel> {
        return NewsViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun createViewModel(context: Context) = NewsViewModel(context)

    override fun onBindingCreated(context: Context, binding: FragmentNewsBinding) {
        super.onBindingCreated(context, binding)

        (context as FragmentActivity).refreshNavigationBar(NewsFragment())
    }

    override fun onViewModelCreated(context: Context, viewModel: NewsViewModel, binding: FragmentNewsBinding) {
        super.onViewModelCreated(context, viewModel, binding)

        binding.viewModel = viewModel

        val adapter = NewsAdapter(context, viewModel)
        adapter.clickListener = {
            val bundle = Bundle().apply {
                // The key and Serializable type match what NewsArticleFragment reads back with its
                // safe cast.
                putSerializable(NewsArticleFragment.ARG_NEWS_ITEM, it)
            }
            FragmentActivity.startFragmentActivity(
                context,
                NewsArticleFragment::class.java,
                bundle
            )
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(it.id, "READ_NEWS_IDS").apply()
            viewModel.load()
            logEvent(it.id, null, context.getString(R.string.news_open_news_article))
        }
        adapter.updateBadge = {
            updateBadge(it)
        }
        binding.newsContainer.recyclerView.adapter = adapter
        // The preference entry is removed before load is called, so that load runs without it.
        binding.newsContainer.swipeContainer.setOnRefreshListener {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("sessionNews").apply()
            viewModel.load()
        }

        // The callback gets the fragment as target instead of capturing it. Its binding can be
        // null once the view is gone, and then nothing happens.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, observable, propertyId ->
            target.binding?.apply {
                // Only changes to the promotion property are handled, and only while the model is
                // not loading; other property ids are ignored.
                if (propertyId == BR.promotion && observable.loading.not()) {
                    val image = observable.promotion?.image
                    // PDF attachments are not loaded as images
                    if (image != null && image.length > 3 && image.takeLast(4) != ".pdf") {
                        GlideApp.with(root.context)
                            .load(image)
                            .centerCrop()
                            .into(ivPromotionThumbnail)
                    }
                }
            }
        }

        // The listener is registered before the first load, so a promotion change raised by that
        // load can reach it.
        viewModel.load()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing the menu first means repeated calls do not stack duplicate items before the
        // main menu is inflated.
        menu.clear()
        menuInflater.inflate(R.menu.main, menu)
        if (userManager.isLoggedIn()) {
            menu.findItem(R.id.action_account)
                .setIcon(context?.getDrawable(R.drawable.ic_account_circle))
        } else {
            menu.findItem(R.id.action_account)
                .setIcon(context?.getDrawable(R.drawable.ic_account_circle_not_logged_in))
        }

        menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
            // A logged-in user's tap refreshes the token, while anyone else is sent to the login
            // screen.
            if (userManager.isLoggedIn()) {
                refreshToken()
            } else {
                goToFragment(LoginFragment())
            }
            // Returning true marks the click as handled.
            true
        }
        menu.findItem(R.id.action_info)?.setOnMenuItemClickListener {
            logEvent(context?.getString(R.string.info_open)!!)
            goToFragment(InfoFragment())
            true
        }
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    fun updateBadge(newsViewModel: NewsViewModel) {
        val activity = context as FragmentActivity
    }

}
