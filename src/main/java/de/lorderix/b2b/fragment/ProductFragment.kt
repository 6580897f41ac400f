/*
 * Runs the products screen, which is a tabbed pager of product lists plus a search result list
 * that takes the pager's place while the toolbar search is expanded. The options menu connects the
 * search view to the view model's search call. Its expand and collapse listener swaps the result
 * container and the tabs/pager through the show and hide helpers. Once the view model exists, a
 * search adapter is built whose callbacks request filtered lists, open product, spare part, video
 * or instruction PDF screens, and route navigation through the hosting FragmentActivity, which
 * every navigation path casts the context to.
 */
package de.lorderix.b2b.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.MainViewPagerAdapter
import de.lorderix.b2b.adapter.SearchAdapter
import de.lorderix.b2b.callbacks.RegisterCallback
import de.lorderix.b2b.databinding.FragmentProductBinding
import de.lorderix.b2b.extension.animateContentIn
import de.lorderix.b2b.extension.animateContentOut
import de.lorderix.b2b.extension.shareableUri
import de.lorderix.b2b.misc.DividerItemDeco
import de.lorderix.b2b.model.ProductSearchItemMWResponse
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.SearchViewModel

/**
 * Fragment for the products screen.
 */
class ProductFragment : ViewModelFragment<SearchViewModel, FragmentProductBinding>() {

    override fun getLayout() = R.layout.fragment_product
    override fun getViewModelClass() = SearchViewModel::class.java
    override fun hasToolbarUpArrow() = false

    lateinit var adapter: SearchAdapter
    /**
     * Resolved lazily on first read, so the fragment must be attached by then; the !! throws if it
     * is read while detached.
     */
    private val mUserManager: UserManagerImpl by lazy { UserReception.getUserManager(context!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    override fun createViewModel(context: Context) = SearchViewModel(context)

    /**
     * The context is cast to FragmentActivity, so any other host activity throws
     * ClassCastException here; the navigation bar is refreshed with a new ProductFragment
     * instance, not with this one.
     */
    override fun onBindingCreated(context: Context, binding: FragmentProductBinding) {
        super.onBindingCreated(context, binding)
        (context as FragmentActivity).refreshNavigationBar(ProductFragment())
    }

    override fun initViewPager(binding: FragmentProductBinding, fragmentManager: FragmentManager):
            Triple<TabLayout, ViewPager, FragmentPagerAdapter> {
        // Hands the tab layout, pager and a MainViewPagerAdapter bound to the given fragment
        // manager back to the base class as one triple.
        return Triple(binding.tabLayout, binding.viewPager, MainViewPagerAdapter(fragmentManager))
    }

    // region Toolbar

    override fun getToolbarTitle() = context?.getString(R.string.nav_products)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items inflated earlier from piling up each time the menu is
        // rebuilt.
        menu.clear()

        inflater.inflate(R.menu.product, menu)

        // The icon reflects login state only at the moment the menu is built, so it changes when
        // the menu is recreated.
        if (mUserManager.isLoggedIn()) {
            menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle)
        } else {
            menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle_not_logged_in)
        }

       menu.findItem(R.id.action_search)?.apply {
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // Both listeners return true; returning false would stop the search view from
                    // expanding or collapsing.
                    showResultContainer()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    hideResultContainer()
                    return true
                }
            })
            (actionView as SearchView).apply {
                queryHint = getString(R.string.search_hint)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Returning false leaves submit to the SearchView's default handling,
                        // since searching already happens on every text change.
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        // Each keystroke searches with an empty second argument; clearing the
                        // field searches for an empty string.
                        viewModel?.search(newText, "")
                        return false
                    }
                })
            }
        }
        menu.findItem(R.id.action_account)?.run {
            setOnMenuItemClickListener {
                // Clicks are ignored while the view model is loading; the !! throws if viewModel
                // is null.
                if(!viewModel?.loading!!) {
                    if (mUserManager.isLoggedIn()){
                        // A logged-in user gets a token refresh instead of any navigation.
                        refreshToken()
                    }else {
                        val loginFragment = LoginFragment()
                        goToFragment(loginFragment, context?.getString(R.string.login_title))
                    }

                }
                // Returning true consumes the click so no other handler runs.
                true
            }
        }
        menu.findItem(R.id.action_info)?.run {
            setOnMenuItemClickListener {
                // The event is logged before navigating; the !! throws if the fragment has no
                // context.
                logEvent(context?.getString(R.string.info_open)!!)
                goToFragment(InfoFragment(), null)
                true
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewModelCreated(context: Context, viewModel: SearchViewModel, binding: FragmentProductBinding) {
        super.onViewModelCreated(context, viewModel, binding)
        // Favorites come from a separate preview view model. A non-empty list selects tab index 1
        // and hides the result list. Otherwise the default tab stays and a products tap event is
        // logged.
        val localProducts = ProductPreviewViewModel(context).favorites
        if (localProducts  != null && localProducts.isNotEmpty()) {
            binding.tabLayout.getTabAt(1)?.select()
            binding.searchResultContainer.recyclerViewContainer.visibility = GONE
        } else {
            logEvent(getString(R.string.tab_bar_tap_products))
        }

        // Inside apply, this is the adapter, while context and viewModel are the method
        // parameters; the adapter is kept in the field and also set on the recycler view.
        adapter = SearchAdapter(context, viewModel).apply {
            binding.searchResultContainer.recyclerView.adapter = this
            val startAt = 0
            // The three filter callbacks differ only in the type string passed to getProducts:
            // "all", "SalesItem" or "SparePart".
            filterAllClickListener = {
                viewModel.getProducts("all")
            }
            filterProductClickListener = {
                viewModel.getProducts("SalesItem")
            }
            filterSparePartsClickListener = {
                viewModel.getProducts("SparePart")
            }
            logEvent = {
                this@ProductFragment.logEvent(it)
            }
            // Product and spare part clicks each put the item id under the target fragment's own
            // argument key and let the activity switch to that fragment class.
            productClickListener = {
                val mainFragmentContainer = context as FragmentActivity
                val extraData = Bundle()
                extraData.putString(ProductViewPagerFragment.ARG_PRODUCT_ID, it.itemId)
                mainFragmentContainer.switchToFragment(ProductViewPagerFragment::class, extraData)
            }
            sparePartClickListener = {
                val mainFragmentContainer = context as FragmentActivity
                val extraData = Bundle()
                extraData.putString(SparePartDetailsFragment.ARG_SPARE_PART_ID, it.itemId)
                mainFragmentContainer.switchToFragment(SparePartDetailsFragment::class, extraData)
            }
            instructionPdfClickListener = {
                openInstructionPdf(it)
            }
            productVideoClickListener = {
                openVideo(it)
            }
            // The predicate is true only for indices above 1, for example false for 0 and 1 and
            // true from 2 on.
            val deco = DividerItemDeco(ResourcesCompat.getColor(context.resources, R.color.gray_light, null),
                startAt,
                { index -> index > 1})
            // Inserted at decoration index 0, so it is placed before any decorations already on
            // the list.
            binding.searchResultContainer.recyclerView.addItemDecoration(deco,0)
            binding.searchResultContainer.viewModel = viewModel
            binding.searchResultContainer.swipeContainer.setOnRefreshListener {
                // Pull-to-refresh only clears the loading flag; no request is started here.
                viewModel.loading = false
            }
        }
    }

    private fun openVideo(url: String) {
        val videoFragment = VideoFragment()
        val bundle = Bundle()
        // VideoFragment reads the URL under the key "videoURL"; it is opened with no name.
        bundle.putString("videoURL", url)
        videoFragment.arguments = bundle
        goToFragment(videoFragment, null)

    }

    /**
     * Used when search expands: the result list animates in while the tabs and pager animate out.
     * Nothing happens if the binding is null.
     */
    fun showResultContainer(){
        binding?.apply {
            searchResultContainer.recyclerViewContainer.animateContentIn()
            tabLayout.animateContentOut()
            viewPager.animateContentOut()
        }
    }

    /**
     * Reaches the same end state as showResultContainer but sets visibility directly.
     */
    fun showResultContainerWithoutAnimation(){
        binding?.apply {
            searchResultContainer.recyclerViewContainer.visibility = VISIBLE
            tabLayout.visibility = GONE
            viewPager.visibility = GONE
        }
    }
    /**
     * Reverses showResultContainer when search collapses, bringing the tabs and pager back.
     */
    fun hideResultContainer(){
        binding?.apply {
            searchResultContainer.recyclerViewContainer.animateContentOut()
            tabLayout.animateContentIn()
            viewPager.animateContentIn()
        }
    }

    fun styleTab(tabLayout: TabLayout, position: Int, selected: Boolean) {
        val textStyle = when {
            selected -> R.style.Text_TabBarActive
            else -> R.style.Text_TabBarInactive
        }

        val tab = findTabForPosition(position, tabLayout)

        // Below API 23 only the overload that takes a context exists, so the branch picks the
        // matching call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            tab?.setTextAppearance(context, textStyle)
        }
        else
        {
            tab?.setTextAppearance(textStyle)
        }
    }

    /**
     * Relies on the TabLayout view tree. Child 0 is the tab strip, each tab is a LinearLayout, and
     * its child 1 is the label. A position outside the strip makes the LinearLayout cast fail and
     * throw.
     */
    private fun findTabForPosition(position: Int, tabLayout: TabLayout): TextView? {
        var tab: TextView? = null
        val tabsContainer = tabLayout.getChildAt(0)

        if (tabsContainer is ViewGroup) {
            val tabContainer = tabsContainer.getChildAt(position) as LinearLayout

            if (tabContainer.getChildAt(1) is TextView) {
                tab = tabContainer.getChildAt(1) as TextView
            }
        }

        return tab
    }

    private fun openInstructionPdf(product: ProductSearchItemMWResponse) {
        val context = requireContext()
        var fileUri: Uri? = null
        // A URI exists only when a locally stored preview has an instructionsLink; otherwise the
        // method does nothing.
        val localProduct = ProductPreviewViewModel(context).getProductPreview(product.itemId)
        fileUri = when{
            localProduct?.instructionsLink != null -> Uri.parse(localProduct!!.instructionsLink)
            else -> null
        }

        fileUri?.let {
            val fileViewIntent = Intent(Intent.ACTION_VIEW)
            // The parsed URI is converted with shareableUri and typed as PDF so that only PDF
            // viewers are offered.
            fileViewIntent.setDataAndType(context.shareableUri(fileUri), "application/pdf")
            // NO_HISTORY keeps the viewer off the back stack, and the grant lets the chosen app
            // read the URI.
            fileViewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val openFileIntent = Intent.createChooser(fileViewIntent, "Open File")

            // If no app can open the file, the exception is swallowed and the screen stays as it
            // is.
            try {
                startActivity(openFileIntent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    //endregion

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Positions 0 to 2 map to segment event names; any other position logs an empty string.
        logEvent(when (position){
            0 -> context?.getString(R.string.segment_products_all)!!
            1 -> context?.getString(R.string.segment_product_favorites)!!
            2 -> context?.getString(R.string.segment_product_book_marks)!!
            else -> ""
        })
    }

    /**
     * Delegates to the host activity; the cast throws if the host is not a FragmentActivity.
     */
    private fun goToFragment(fragment: Fragment, name: String?) {
        (context as FragmentActivity).goToFragment(fragment, name)
    }

    /**
     * The getter builds a new callback object on every read.
     */
    private val registerCallback: RegisterCallback
        get() = object : RegisterCallback {
            // Opens login with mail and password under the keys "mail" and "password", replacing
            // contentFrame without adding the transaction to the back stack.
            override fun onRegistered(mail: String, password: String) {
                val loginFragment = LoginFragment()
                val args = Bundle()
                args.putString("mail", mail)
                args.putString("password", password)
                loginFragment.arguments = args
                val activity = context as AppCompatActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.contentFrame, loginFragment)
                transaction.commit()
            }

            override fun onInvalidFields(flag: Int) {
                TODO("not implemented")
            }

            override fun onRegistrationFailed(throwable: Throwable) {
                // The failure is handed to the view model's error property.
                viewModel?.error = throwable
            }
        }
}
