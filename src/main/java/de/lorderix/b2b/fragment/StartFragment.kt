/*
 * Runs the start screen, which holds a news and seminar list, a promotion thumbnail and a toolbar
 * menu for account and info. Once the view model exists, the fragment wires up the adapter, swipe
 * refresh and a property listener, then calls load. The listener reacts to promotion changes by
 * drawing the promotion image into the binding. Tapping a news item records its ID as read in the
 * default shared preferences and opens its link in a web view. A seminar item opens its article in
 * a separate fragment activity. The options menu is rebuilt from R.menu.main each time and
 * reflects the user manager's login state.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.preference.PreferenceManager
import de.lorderix.b2b.BR
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.StartAdapter
import de.lorderix.b2b.databinding.FragmentStartBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.misc.isLorderixApp
import de.lorderix.b2b.model.NewsItem
import de.lorderix.b2b.model.SeminarItem
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.StartViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class StartFragment : ViewModelFragment<StartViewModel, FragmentStartBinding>() {

    /**
     * Resolved lazily on first use, because requireContext only succeeds once the fragment is
     * attached.
     */
    private val mUserManager: UserManagerImpl by lazy {
        UserReception.getUserManager(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu below is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun createViewModel(context: Context): StartViewModel {
        return StartViewModel(context)
    }

    override fun onBindingCreated(context: Context, binding: FragmentStartBinding) {
        super.onBindingCreated(context, binding)
        (context as FragmentActivity).refreshNavigationBar(StartFragment())
    }

    override fun onViewModelCreated(
        context: Context,
        viewModel: StartViewModel,
        binding: FragmentStartBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)

        binding.viewModel = viewModel
        binding.btnOpenDevFragment.setOnClickListener(::openDevFragment)
        val adapter = StartAdapter(context, viewModel)

        adapter.clickListener = {
            if (it is NewsItem) {
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                // The stored set is copied before adding, because SharedPreferences does not allow
                // changing the set it returns. Since it is a set, opening the same news item again
                // leaves it unchanged.
                val readIds = sharedPref.getStringSet("READ_NEWS_IDS", mutableSetOf<String>())?.toMutableSet()
                readIds?.let { ids ->
                    ids.add(it.id)
                    sharedPref.edit()
                        .putStringSet("READ_NEWS_IDS", ids)
                        .apply()
                }
                val args = Bundle()
                args.putString("title", getString(R.string.news_title))
                args.putString("url", (it as NewsItem).link)
                (context as FragmentActivity).switchToFragment(WebViewFragment::class, args)

                logEvent(it.id, null, context.getString(R.string.news_open_news_article))
            } else {
                // Every item that is not a NewsItem is cast to SeminarItem, so the adapter must
                // deliver only these two types or the cast throws.
                val args = Bundle(1)
                args.putSerializable("argSeminarItem", (it as SeminarItem))
                FragmentActivity.startFragmentActivity(
                    context,
                    SeminarArticleFragment::class.java,
                    args,
                    false,
                    0,
                    true
                )
            }
        }

        adapter.updateBadge = { updateBadge(it) }

        binding.newsContainer.recyclerView.adapter = adapter
        binding.newsContainer.swipeContainer.setOnRefreshListener {
            // apply writes to disk later, but the in-memory preferences already lack
            // "sessionStart" when load runs on the next line.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("sessionStart")
                .apply()
            viewModel.load()
        }

        // The callback receives the fragment as a parameter and reaches the binding through it, so
        // once the view is gone the binding is null and the update is skipped.
        WeakOnPropertyChangedListener.add(viewModel, this) { fragment, startViewModel, propertyId ->
            fragment.binding?.let {
                // Promotion changes that arrive while loading is still true are ignored. An image
                // is drawn only for URLs of four or more characters that do not end in ".pdf", for
                // example "x.png" but not "x.pdf".
                if (propertyId == BR.promotion && !startViewModel.loading) {
                    val promotion = startViewModel.promotion
                    val image = promotion?.image
                    if (image != null && image.length > 3 && image.substring(image.length - 4) != ".pdf")
                        GlideApp
                            .with(it.root.context)
                            .load(image)
                            .centerCrop()
                            .into(it.ivPromotionThumbnail)
                }
            }
        }

        // Load runs only after the adapter, refresh handler and property listener are attached, so
        // the first results reach all of them.
        viewModel.load()
    }

    private fun openDevFragment(it: View) {
        goToFragment(DevFragment())
    }

    override fun getLayout(): Int {
        return R.layout.fragment_start
    }

    override fun getViewModelClass() = StartViewModel::class.java

    override fun getToolbarImage(): Drawable? {
        return AppCompatResources.getDrawable(requireContext(), R.drawable.logo)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        context?.let { context ->
            menu.clear()
            inflater.inflate(R.menu.main, menu)

            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val profile = sharedPref.getString("profile", null)

            // The account item is shown only in the Lorderix app with the stored "B2B" profile. With
            // no stored profile it stays hidden.
            menu.findItem(R.id.action_account)?.isVisible = isLorderixApp() && profile == "B2B"

            // The icon reflects the login state at the moment the menu is built, so a later login
            // or logout shows only after the menu is created again.
            if (mUserManager.isLoggedIn()) {
                menu.findItem(R.id.action_account)
                    .setIcon(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_account_circle
                        )
                    )
            } else {
                menu.findItem(R.id.action_account)
                    .setIcon(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_account_circle_not_logged_in
                        )
                    )
            }

            menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
                if (mUserManager.isLoggedIn())
                    refreshToken()
                else
                    goToFragment(LoginFragment())
                // Returning true marks the tap as handled, so no further menu handling runs for
                // it.
                true
            }

            menu.findItem(R.id.action_info)?.setOnMenuItemClickListener {
                logEvent(context.getString(R.string.info_open))
                goToFragment(InfoFragment())
                true
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Forwards the badge update to the hosting activity; the cast throws if the fragment sits in
     * an activity other than FragmentActivity.
     */
    private fun updateBadge(startViewModel: StartViewModel) {
        (context as FragmentActivity).updateBadge(startViewModel)
    }
}
