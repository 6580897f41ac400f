/*
 * Hosts one content frame that shows a single fragment at a time and keeps the toolbar, the
 * secondary tab toolbar and the bottom navigation bar in step with it. The first fragment comes
 * from the launch intent's extras or, failing that, from the activity's class name; later changes
 * come from goToFragment, switchToFragment, the navigation tabs and the back button. Each of these
 * paths checks whether the new fragment is one of the main tab fragments to decide if the bar
 * shows, and carries a visible product search result forward under "fromSearch". Push token,
 * device ID and notification categories are read from SharedPreferences and ObjectBox, and sent to
 * the backend when the "resetToken" or "newTokenReceived" flags ask for it. A bound
 * VelnovikService is exposed through velnovikService until the activity is destroyed.
 */
package de.lorderix.b2b.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.MainViewPagerAdapter
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.boxmodel.Notification
import de.lorderix.b2b.boxmodel.ReuseAccessToken
import de.lorderix.b2b.boxmodel.ReuseRefreshToken
import de.lorderix.b2b.databinding.ActivityFragmentBinding
import de.lorderix.b2b.extension.instantiate
import de.lorderix.b2b.fragment.AccountFragment
import de.lorderix.b2b.fragment.BaseFragment
import de.lorderix.b2b.fragment.ChecklistFragment
import de.lorderix.b2b.fragment.ConnectDevicesFragment
import de.lorderix.b2b.fragment.LoginFragment
import de.lorderix.b2b.fragment.LoyaltyFragment
import de.lorderix.b2b.fragment.LoyaltyScannerFragment
import de.lorderix.b2b.fragment.NewsArticleFragment
import de.lorderix.b2b.fragment.NotificationsFragment
import de.lorderix.b2b.fragment.OnboardingViewPagerFragment
import de.lorderix.b2b.fragment.ProductFilterFragment
import de.lorderix.b2b.fragment.ProductFragment
import de.lorderix.b2b.fragment.RegisterFragment
import de.lorderix.b2b.fragment.SeminarArticleFragment
import de.lorderix.b2b.fragment.StartFragment
import de.lorderix.b2b.fragment.SupportFragment
import de.lorderix.b2b.fragment.WatchlistDetailsFragment
import de.lorderix.b2b.fragment.WatchlistFragment
import de.lorderix.b2b.misc.DeviceId
import de.lorderix.b2b.misc.JwtUtils
import de.lorderix.b2b.misc.LocaleUtils
import de.lorderix.b2b.misc.PushToken
import de.lorderix.b2b.misc.isLorderixApp
import de.lorderix.b2b.model.DeviceToUpdate
import de.lorderix.b2b.model.ProductSearchMWResponse
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.AccountViewModel
import de.lorderix.b2b.viewmodel.StartViewModel
import fi.velnovik.taelekblelibrary.VelnovikService
import io.objectbox.Box
import java.util.UUID
import kotlin.reflect.KClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Overrides the toolbar hooks and switchToFragment of BaseActivity; every toolbar and bar decision
 * reads the fragment currently in R.id.contentFrame through getFragment.
 */
class FragmentActivity : BaseActivity() {
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private lateinit var binding: ActivityFragmentBinding
    /**
     * Created on first access. In onCreate that is checkSavedLogin, but only when an access token
     * is stored; otherwise the first access is on logout or back navigation.
     */
    private val mUserManager: UserManagerImpl by lazy { UserReception.CallbackReception.getUserManager(this) }

    /**
     * Replaces the content fragment and pushes the change on the back stack under name.
     * onBackPressed compares these names with R.string.login_title, so LoginFragment must be
     * pushed under that title for the logged-in shortcut to work.
     */
    fun goToFragment(fragment: Fragment, name: String?) {
        val fragmentCheck = getFragment()

        // When the product search results are on screen, the response is passed on as
        // "fromSearch", so the next fragment receives the current search. A missing arguments
        // bundle is created first so the result is never dropped.
        if (fragmentCheck is ProductFragment && fragmentCheck.binding?.searchResultContainer?.root?.visibility == View.VISIBLE) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            if (fragment.arguments != null) {
                fragment.arguments?.putSerializable(
                    "fromSearch",
                    fragmentCheck.viewModel?.productSearchResponse
                )
            }
        }


        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.contentFrame, fragment)
        fragmentTransaction.addToBackStack(name)
        // The commit runs asynchronously, so getFragment() still returns the old fragment until
        // the transaction executes. Allowing state loss lets this run after onSaveInstanceState
        // without throwing, at the cost of the change possibly not surviving a restore.
        fragmentTransaction.commitAllowingStateLoss()

        // Show navigation bar on main tab fragments
        if (fragment is ProductFragment
            || fragment is ProductFilterFragment
            || fragment is LoyaltyFragment
            || fragment is LoyaltyScannerFragment
            || fragment is SupportFragment
            || fragment is ConnectDevicesFragment
            || fragment is StartFragment
        ) {
            // This overload only makes the bar visible. Unlike showNavigationBar(fragment), it
            // does not reload the badge or account data, re-wire the tab listeners or update which
            // tab is checked.
            showNavigationBar()
        } else {
            hideNavigationBar()
        }
    }

    /**
     * Only StartFragment is handled, and it is reached through switchToFragment with the stack
     * cleared. Any other fragment passed here is ignored.
     */
    fun goToFragmentEmptyStack(fragment: Fragment) {
        if (fragment is StartFragment) {
            switchToFragment(StartFragment::class, clearStack = true)
        }
    }

    /**
     * Logs the user out and removes the stored tokens, so checkSavedLogin finds nothing on the
     * next launch. It then pops the back stack and marks the Start tab as checked. The fresh
     * StartFragment is only used for its type in refreshNavigationBar.
     */
    fun logout() {
        mUserManager.logout()
        deleteSavedLogin()
        val count = supportFragmentManager.backStackEntryCount
        // The range is inclusive, so count + 1 pops are queued; they run asynchronously after this
        // method returns.
        for (i in 0..count) {
            supportFragmentManager.popBackStack()
        }
        showNavigationBar()
        refreshNavigationBar(StartFragment())
    }

    /**
     * Firebase setup, saved-login restore and the theme all happen before super.onCreate. The
     * theme must be set there so it applies to the window and the views inflated from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initFirebase()

        // Restoring the tokens before any fragment is created lets the first fragment see the
        // logged-in state.
        checkSavedLogin()

        val extras = intent.extras
        // A missing extras bundle or a missing theme key both fall back to R.style.AppTheme.
        val appTheme = extras?.getInt(EXTRA_APP_THEME) ?: R.style.AppTheme
        setTheme(appTheme)
        // The big-image viewer is set up with a Glide loader on every creation of this activity.
        BigImageViewer.initialize(GlideImageLoader.with(applicationContext))

        super.onCreate(savedInstanceState)

        // Bind to local VelnovikService
        bindService(
            Intent(this, VelnovikService::class.java),
            mServiceConnection,
            BIND_AUTO_CREATE
        )

        // The bar's button visibility depends on the stored profile and is set once here, right
        // after the layout is inflated.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment)
        updateVisibilityOfNavButtons()
        // This is the default listener. updateToolbarTitle later re-binds tvLogOut to logout or to
        // cancel, depending on the current fragment.
        binding.tvLogOut.setOnClickListener {
            logout()
        }
        // The toolbar is hidden only when the extra is present and explicitly false; no extras or
        // no key means the toolbar is shown.
        if (extras != null && !extras.getBoolean(EXTRA_SHOW_TOOLBAR, true)) {
            hideToolbar()
        } else {
            showToolbar()
        }

        // handle fragment instantiation
        var f: Any? = null
        // On a restore the fragment manager brings back its own fragments. In that case f stays
        // null, and the check further below hides the navigation bar.
        if (savedInstanceState == null) {
            var fragmentClass: Class<*>? = null
            var args: Bundle? = null
            if (extras != null) {
                // EXTRA_CLASS carries the fragment Class object itself, as written by getIntent in
                // the companion.
                fragmentClass = extras.getSerializable(EXTRA_CLASS) as Class<*>?
                args = extras.getParcelable(EXTRA_ARGS)
                if (fragmentClass != null) {
                    try {
                        // newInstance needs a public no-argument constructor. If it fails, f stays
                        // null and the class-name fallback below is tried.
                        f = fragmentClass.newInstance()
                    } catch (e: InstantiationException) {
                    } catch (e: IllegalAccessException) {
                    }

                }
            }
            // The fallback strips "Activity" from the class name. For this class,
            // "FragmentActivity".indexOf("Activity") is 8, so the name is "Fragment", and the
            // lookup is "<package of BaseFragment>.Fragment".
            if (f == null) {
                // try to find the fragment by the classname (without "Activity")
                val activityName = javaClass.simpleName
                val index = activityName.indexOf("Activity")
                if (index > 0) {
                    val name = javaClass.simpleName.substring(
                        0,
                        activityName.indexOf("Activity")
                    )
                    try {
                        // If instantiation throws Fragment.InstantiationException, the activity
                        // finishes without showing anything.
                        f = supportFragmentManager.instantiate(BaseFragment::class.java.`package`?.name + "." + name)
                    } catch (e: Fragment.InstantiationException) {
                        finish()
                        return
                    }


                }
            }

            // Only BaseFragment instances are added, with the extras' args attached (null when
            // none were given). The add is not put on the back stack, so this fragment is the root
            // that a final back press leaves.
            if (f != null && f is BaseFragment<*>) {
                f.arguments = args
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.contentFrame, f)
                fragmentTransaction.commitAllowingStateLoss()
            }
        }

        // The decision uses f even when it was not added. After a restore f is null, so this
        // branch hides the bar.
        if (f is ProductFragment
            || f is ProductFilterFragment
            || f is LoyaltyFragment
            || f is LoyaltyScannerFragment
            || f is SupportFragment
            || f is ConnectDevicesFragment
            || f is StartFragment
        ) {
            // This is the full variant: it loads the badge and account data, checks the push-token
            // flag, wires the tabs and checks the matching tab.
            showNavigationBar(f)
        } else {
            hideNavigationBar()
        }
    }

    override fun onResume() {
        super.onResume()
        (getFragment() as? BaseFragment<*>)?.updateToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()

        // onServiceDisconnected is not called for an explicit unbind, so the reference is cleared
        // by hand here.
        unbindService(mServiceConnection)
        mVelnovikService = null
    }

    /**
     * Back handling tries these cases in order. First, skipping a login screen the user has
     * already passed. Then, collapsing product search results. Then, a root LoginFragment. Then,
     * fragments that ask to go to Start. Last, the default pop, followed by restoring search state
     * and updating the bar.
     */
    override fun onBackPressed() {

        var fragment = getFragment()


        //check backstack for a logged in user coming from the login screen
        if (supportFragmentManager.backStackEntryCount > 1 && supportFragmentManager.getBackStackEntryAt(
                supportFragmentManager.backStackEntryCount - 2
            ).name == getString(R.string.login_title)
            && mUserManager.isLoggedIn()) {

            if (supportFragmentManager.getBackStackEntryAt(
                    supportFragmentManager.backStackEntryCount - 2
                ).name == getString(R.string.login_title)
                && mUserManager.isLoggedIn()
            ) {
                removeAllPreviousFragments()
                refreshNavigationBar(StartFragment())
            }
        } else {

            //check if fragment is currently ProductFragment
            if (fragment is ProductFragment) {
                if (fragment.binding?.searchResultContainer != null && fragment.binding?.searchResultContainer?.recyclerViewContainer != null) {
                    if (fragment.binding?.searchResultContainer?.recyclerViewContainer?.visibility == View.VISIBLE) {
                        if (!fragment.canGoBack()) {
                            fragment.hideResultContainer()
                            return
                        }
                    }
                }
            }

            //check if current fragment is Loginfragment
            if (fragment is LoginFragment && supportFragmentManager.backStackEntryCount == 0) {
                goToFragment(StartFragment(), null)
                showNavigationBar(StartFragment())
            } else {
                // A BaseFragment that returns true from canGoBack makes back push StartFragment
                // instead of popping.
                if ((getFragment() as? BaseFragment<*>)?.canGoBack() == true) {
                    goToFragment(StartFragment(), null)
                    refreshNavigationBar(StartFragment())
                } else {
                    val lastFragment = getFragment()
                    // The default handling pops the fragment back stack immediately, so
                    // getFragment() on the next line already returns the fragment now shown.
                    super.onBackPressed()
                    fragment = getFragment()
                    if (lastFragment is BaseFragment<*>) {
                        // A search result held by the fragment being left is restored into the
                        // ProductFragment now shown, without animation. The value must be a
                        // ProductSearchMWResponse, or the cast throws ClassCastException.
                        val searchResult = lastFragment.getSearchResult()
                        if (fragment is ProductFragment && searchResult != null) {
                            val response = searchResult as ProductSearchMWResponse
                            fragment.showResultContainerWithoutAnimation()
                            fragment.viewModel?.productSearchResponse = response
                            fragment.viewModel?.count = response.totalHits
                        }

                        // When returning from watchlist details, the results list is hidden and,
                        // if the pager's current page is the watchlist, its lists are reloaded.
                        // This assumes the pager has a MainViewPagerAdapter and a non-null
                        // binding, or the cast and !! throw.
                        if (lastFragment is WatchlistDetailsFragment && fragment is ProductFragment) {
                            fragment.binding?.searchResultContainer?.recyclerViewContainer?.visibility =
                                View.INVISIBLE
                            val adapter = fragment.binding?.viewPager?.adapter

                            val currentFragment = (adapter as MainViewPagerAdapter).getItem(
                                fragment.binding?.viewPager?.getCurrentItem()!!
                            )

                            if (currentFragment is WatchlistFragment) {
                                currentFragment.viewModel?.getAllWatchLists()
                            }
                        }
                    } else {
                        // When the fragment left was not a BaseFragment, a ProductFragment
                        // revealed by the pop has its results list hidden instead of restored.
                        val currentFragment = getFragment()
                        if (currentFragment is ProductFragment) {
                            if (currentFragment.binding?.searchResultContainer?.recyclerViewContainer != null) {
                                currentFragment.binding?.searchResultContainer?.recyclerViewContainer?.visibility =
                                    View.INVISIBLE
                            }
                        }
                    }
                }



                // Show navigation bar on main tab fragments
                val currentFragment = getFragment()
                // This is checked after every branch that changes the fragment, so the bar and its
                // checked tab always match the fragment that is now on top.
                if (currentFragment is ProductFragment
                    || currentFragment is ProductFilterFragment
                    || currentFragment is LoyaltyFragment
                    || currentFragment is LoyaltyScannerFragment
                    || currentFragment is SupportFragment
                    || currentFragment is ConnectDevicesFragment
                    || currentFragment is StartFragment
                ) {
                    showNavigationBar(currentFragment)
                } else {
                    hideNavigationBar()
                }
            }
        }
    }

    /**
     * The title is written only while the primary toolbar is visible; a null title clears it and
     * hides tvTitle. The rest reuses tvLogOut: Logout on the account screen, Cancel on onboarding
     * (clear the stack and open Start with the bar flag set), and hidden elsewhere.
     */
    override fun updateToolbarTitle(title: CharSequence?) {
        if (binding.tbPrimary.visibility == View.VISIBLE) {
            if (title != null) {
                binding.tbPrimary.title = title
            } else {
                binding.tbPrimary.title = ""
                binding.tvTitle.visibility = View.GONE
            }
        }
        if (getFragment() is AccountFragment) {
            binding.tvLogOut.visibility = View.VISIBLE
            binding.tvLogOut.text = getString(R.string.toolbar_logout)
            binding.tvLogOut.setOnClickListener {
                logout()
            }
        } else if (getFragment() is OnboardingViewPagerFragment) {
            binding.tvLogOut.visibility = View.VISIBLE
            binding.tvLogOut.text = getString(R.string.search_cancel)
            binding.tvLogOut.setOnClickListener {
                removeAllPreviousFragments()
                val bundle = Bundle()
                bundle.putBoolean(EXTRA_SHOW_NAVIGATION_BAR, true)
                switchToFragment(StartFragment::class, bundle, true)
            }
        } else {
            binding.tvLogOut.visibility = View.GONE
        }
        // The share button appears only for watchlist details, and its listener reads the current
        // fragment again at click time.
        if (getFragment() is WatchlistDetailsFragment) {
            binding.btnShare.show()
            binding.btnShare.setOnClickListener { shareList() }
        } else {
            binding.btnShare.hide()
        }
    }

    private fun shareList() {
        (getFragment() as WatchlistDetailsFragment).share()
    }

    /**
     * Like the title, the logo changes only while the primary toolbar is visible; a null image
     * hides the logo view.
     */
    override fun updateToolbarImage(image: Drawable?) {
        if (binding.tbPrimary.visibility == View.VISIBLE) {
            if (image != null) {
                binding.ivLogo.visibility = View.VISIBLE
                binding.ivLogo.setImageDrawable(image)
            } else {
                binding.ivLogo.visibility = View.GONE
            }
        }
    }

    /**
     * Only BaseFragment content controls the up arrow; any other fragment leaves the action bar as
     * it is.
     */
    override fun updateToolbarUpArrow() {
        val fragment = getFragment()
        if (fragment != null && fragment is BaseFragment<*>) {
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(fragment.hasToolbarUpArrow())
        }
    }

    /**
     * Login/Register and Account/Notifications each share a secondary toolbar with two buttons.
     * The button for the current screen has its listener cleared, and the other one navigates.
     * Primary elevation 0 with secondary elevation 8 makes the two bars read as one.
     */
    override fun updateToolbarButtons() {
        val fragment = getFragment()
        if (fragment is LoginFragment || fragment is RegisterFragment) {
            binding.tbPrimary.elevation = 0f
            binding.tbSecondary.visibility = View.VISIBLE
            binding.tbSecondary.elevation = 8f
            binding.btnLeft.setText(R.string.login_title)
            binding.btnRight.setText(R.string.register_title)
            if (fragment is LoginFragment) {
                binding.btnLeft.setOnClickListener(null)
                binding.btnRight.setOnClickListener {
                    goToFragment(
                        RegisterFragment(),
                        null
                    )
                }
            } else {
                binding.btnRight.setOnClickListener(null)
                // Login is pushed under R.string.login_title, which is the name onBackPressed
                // looks for to skip the login screen once logged in.
                binding.btnLeft.setOnClickListener {
                    goToFragment(
                        LoginFragment(),
                        getString(R.string.login_title)
                    )
                }
            }
        } else if (fragment is NotificationsFragment || fragment is AccountFragment) {
            binding.tbPrimary.elevation = 0f
            binding.tbSecondary.visibility = View.VISIBLE
            binding.btnLeft.setText(R.string.account_tab_account)
            binding.btnRight.setText(R.string.account_tab_settings)
            if (fragment is AccountFragment) {
                binding.btnLeft.setOnClickListener(null)
                binding.btnRight.setOnClickListener { goToFragment(NotificationsFragment(), null) }
            } else {
                binding.btnRight.setOnClickListener(null)
                binding.btnLeft.setOnClickListener {
                    val accountFragment = AccountFragment()
                    val bundle = Bundle()
                    // The AccountFragment opened from the settings tab gets "login" = false.
                    bundle.putBoolean("login", false)
                    accountFragment.arguments = bundle
                    goToFragment(accountFragment, null)
                }
            }
        } else {
            binding.tbSecondary.visibility = View.GONE
            binding.tbPrimary.elevation = 8f
        }
    }


    /**
     * Does the same "fromSearch" hand-over as goToFragment, lets BaseActivity perform the switch,
     * then shows or hides the bar for the returned fragment. A null result fails every type check
     * and hides the bar.
     */
    override fun <B : ViewDataBinding> switchToFragment(
        clazz: KClass<out BaseFragment<B>>,
        args: Bundle?,
        clearStack: Boolean
    ): BaseFragment<B>? {

        var fragmentArgs = args
        val currentFragment = getFragment()

        if (currentFragment is ProductFragment) {
            if (currentFragment.binding?.searchResultContainer?.root?.visibility == View.VISIBLE) {
                if (fragmentArgs == null) {
                    fragmentArgs = Bundle()
                }
                fragmentArgs.putSerializable(
                    "fromSearch",
                    currentFragment.viewModel?.productSearchResponse
                )
            }
        }

        val fragment = super.switchToFragment(clazz, fragmentArgs, clearStack)
        // Show navigation bar on main tab fragments
        if (fragment is ProductFragment
            || fragment is ProductFilterFragment
            || fragment is LoyaltyFragment
            || fragment is LoyaltyScannerFragment
            || fragment is SupportFragment
            || fragment is ConnectDevicesFragment
            || fragment is StartFragment
        ) {
            showNavigationBar(fragment)
        } else {
            hideNavigationBar()
        }
        return fragment
    }

    private fun showToolbar() {
        // The primary toolbar becomes the action bar with its built-in title turned off, because
        // titles are written through updateToolbarTitle.
        setSupportActionBar(binding.tbPrimary)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun hideToolbar() {
        binding.tbPrimary.visibility = View.GONE
        binding.tbSecondary.visibility = View.GONE
    }

    /**
     * Every call starts a new badge load and account fetch, checks the push-token flag and
     * re-assigns all tab listeners. compoundDrawables[1] is the top drawable, the tab icon, which
     * is tinted by checked state. Only the Loyalty tap logs no analytics event.
     */
    private fun showNavigationBar(currentFragment: Any?) {

        // Tint buttons
        val btnTint = ContextCompat.getColorStateList(this, R.color.fg_navigation_bar_button)
        val navigationBar = binding.navigationBar

        getBadge()
        fetchAccountData()

        checkFirebaseTokenStatus()

        navigationBar.radioGroup.visibility = View.VISIBLE
        DrawableCompat.setTintList(navigationBar.btnProduct.compoundDrawables[1], btnTint)
        navigationBar.btnProduct.setOnClickListener {
            switchToFragment(ProductFragment::class)
            val event = getString(R.string.tab_bar_tap_products)
            logEvent(event)
        }
        DrawableCompat.setTintList(navigationBar.btnLoyalty.compoundDrawables[1], btnTint)
        navigationBar.btnLoyalty.setOnClickListener {
            switchToFragment(LoyaltyFragment::class)
        }
        DrawableCompat.setTintList(navigationBar.btnSupport.compoundDrawables[1], btnTint)
        navigationBar.btnSupport.setOnClickListener {
            switchToFragment(SupportFragment::class)
            val event = getString(R.string.tab_bar_tap_support)
            logEvent(event)
        }
        DrawableCompat.setTintList(navigationBar.btnStart.compoundDrawables[1], btnTint)
        navigationBar.btnStart.setOnClickListener {
            switchToFragment(StartFragment::class)
            val event = getString(R.string.tab_bar_tap_start)
            logEvent(event)
        }
        DrawableCompat.setTintList(navigationBar.btnChecklist.compoundDrawables[1], btnTint)
        navigationBar.btnChecklist.setOnClickListener {
            switchToFragment(ChecklistFragment::class)
            val event = getString(R.string.tab_bar_tap_checklists)
            logEvent(event)
        }
        DrawableCompat.setTintList(navigationBar.btnConnect.compoundDrawables[1], btnTint)
        navigationBar.btnConnect.setOnClickListener {
            switchToFragment(ConnectDevicesFragment::class)
            val event = getString(R.string.tab_bar_tap_connect)
            logEvent(event)
        }

        // Checking the matching tab is the last step, after the listeners are in place.
        refreshNavigationBar(currentFragment)
    }
    private fun hideNavigationBar() {
        binding.navigationBar.radioGroup.visibility =
            View.GONE
    }
    private fun showNavigationBar() {
        binding.navigationBar.radioGroup.visibility =
            View.VISIBLE
    }
    /**
     * Does nothing while the bar is hidden. Detail screens map to their parent tab: for example,
     * NewsArticleFragment and SeminarArticleFragment check Start, and OnboardingViewPagerFragment
     * checks Product.
     */
    fun refreshNavigationBar(currentFragment: Any?) {
        val navigationBar = binding.navigationBar
        if (navigationBar.radioGroup.visibility == View.VISIBLE) {
            navigationBar.btnProduct.isChecked =
                currentFragment is ProductFragment
                        || currentFragment is OnboardingViewPagerFragment
                        || currentFragment is ProductFilterFragment
            navigationBar.btnSupport.isChecked = currentFragment is SupportFragment
            navigationBar.btnStart.isChecked =
                currentFragment is StartFragment
                        || currentFragment is NewsArticleFragment
                        || currentFragment is SeminarArticleFragment

            navigationBar.btnChecklist.isChecked = currentFragment is ChecklistFragment
            navigationBar.btnLoyalty.isChecked =
                currentFragment is LoyaltyFragment
                        || currentFragment is LoyaltyScannerFragment
            navigationBar.btnConnect.isChecked = currentFragment is ConnectDevicesFragment
        }
    }



    private fun removeAllPreviousFragments() {
        val count = supportFragmentManager.backStackEntryCount
        // The inclusive range queues count + 1 asynchronous pops, as in logout.
        for (i in 0..count) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun getBadge() {
        // A new StartViewModel is bound to the badge layout on each call, and load() fills it.
        // updateBadge lets a caller bind a different instance.
        val startViewModel = StartViewModel(this)
        binding.navigationBar.includeBadge.viewModel = startViewModel
        startViewModel.load()
    }

    fun updateBadge(startViewModel :StartViewModel) {
        binding.navigationBar.includeBadge.viewModel = startViewModel
    }

    private fun clearBadge() {
        // Removes the view with id navigationBadge from the Start button layout if it is present;
        // nothing happens when it is absent.
        val cl = binding.navigationBar.layoutBtnStart
        val badge = cl.findViewById<FrameLayout>(R.id.navigationBadge)
        badge?.let {
            cl.removeView(it)
        }
    }
    private fun fetchAccountData() {
        // The current access token is decoded with JwtUtils, and its payload drives the account
        // fetch.
        val access = Token.accessToken
        val payload = JwtUtils.decoded(access)
        AccountViewModel(this).fetchData(payload)
    }


    /**
     * Assigned in the init block during construction, so it is set before onCreate binds the
     * service.
     */
    private lateinit var mServiceConnection: ServiceConnection

    /**
     * A random UUID is generated only when no "deviceID" is stored, then saved. Later launches
     * reuse the stored value, so DeviceId.value stays the same until the preferences are cleared.
     */
    private fun setDeviceId() {
        var deviceId = PreferenceManager.getDefaultSharedPreferences(this).getString("deviceID", null)
        if (deviceId.isNullOrEmpty()) {
            deviceId = UUID.randomUUID().toString()
            DeviceId.value = deviceId
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("deviceID", deviceId).apply()
        } else {
            DeviceId.value = deviceId
        }
    }

    private fun initFirebase() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        //deviceID
        setDeviceId()

        //firebaseToken
        FirebaseApp.initializeApp(this)

        // A stored push token is reused without asking Firebase. Only an empty or missing one
        // triggers the asynchronous fetch, which on success stores the token and syncs the
        // categories.
        var token = PreferenceManager.getDefaultSharedPreferences(this).getString("pushToken", null)
        if (token.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // On a failed fetch nothing is stored, so the next launch asks Firebase
                        // again.
                        Log.w("getInstanceId failed", task.exception)
                        return@OnCompleteListener
                    }
                    val token = task.result.toString()
                    PushToken.value = token
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("pushToken", token).apply()
                    updateNotificationCategoriesWithToken()
                })
        } else {
            PushToken.value = token
        }

        // "resetToken" defaults to true, so a launch where it was never written also syncs. It
        // becomes false only after a successful sync, or when there are no saved categories.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("resetToken", true)) {
            updateNotificationCategoriesWithToken()
        }
    }

    private fun checkFirebaseTokenStatus() {
        // Re-syncs only when "newTokenReceived" is true; this runs each time the full navigation
        // bar is shown.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("newTokenReceived", false)) {
            updateNotificationCategoriesWithToken()
        }
    }

    /**
     * With saved categories and a known device ID, the push settings are sent and both flags are
     * cleared on a successful response. A failed call or an error response leaves the flags set,
     * so a later call retries. With no categories, the flags are cleared without a request.
     */
    private fun updateNotificationCategoriesWithToken() {
        if (getSavedNotifications().entries.size != 0) {
            val deviceId = DeviceId.value
            if (deviceId != null) {
                val call =
                    APIServiceLocator.api.updatePush(deviceId, getDeviceToUpdate())
                call.enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            PreferenceManager.getDefaultSharedPreferences(this@FragmentActivity)
                                .edit()
                                .putBoolean("newTokenReceived", false).apply()
                            PreferenceManager.getDefaultSharedPreferences(this@FragmentActivity)
                                .edit()
                                .putBoolean("resetToken", false).apply()
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {

                    }
                })
            }
        } else {
            PreferenceManager.getDefaultSharedPreferences(this@FragmentActivity)
                .edit()
                .putBoolean("newTokenReceived", false).apply()
            PreferenceManager.getDefaultSharedPreferences(this@FragmentActivity)
                .edit()
                .putBoolean("resetToken", false).apply()
        }
    }

    private fun getDeviceToUpdate(): DeviceToUpdate {
        // The model and SDK level come from the platform; the platform field is always "ANDROID",
        // followed by the enabled and disabled category keys.
        val model = Build.MODEL
        val version = Build.VERSION.SDK_INT.toString()
        val token = PushToken.value
        val savedNotifications = getSavedNotifications()
        return DeviceToUpdate(
            token,
            model,
            version,
            "ANDROID",
            getEnabledCategories(savedNotifications),
            getDisabledCategories(savedNotifications)
        )
    }

    /**
     * Only the first stored Notification is read. Its savedValues is split into "key: value"
     * pairs, so "news: true, offers: false" gives {news=true, offers=false}. Pairs that do not
     * split into exactly two parts are skipped. Any value other than "true" (any case) counts as
     * false.
     */
    private fun getSavedNotifications(): HashMap<String, Boolean> {
        val hashMap = HashMap<String, Boolean>()

        val allNotifications = notificationsBox.all
        if (allNotifications.isNotEmpty()) {
            val notificationsString = allNotifications[0].savedValues

            val notificationsList = notificationsString.split(", ")

            if (notificationsList.isNotEmpty()) {
                for (item in notificationsList) {
                    val keyValueList = item.split(": ")

                    if (keyValueList.size == 2) {
                        hashMap[keyValueList[0]] = keyValueList[1].toBoolean()
                    }
                }
            }
        }
        return hashMap
    }

    /**
     * Opened during construction, so ObjectBox.boxStore must already be initialised when this
     * activity is created.
     */
    private val notificationsBox: Box<Notification> = ObjectBox.boxStore.boxFor(Notification::class.java)

    /**
     * Collects every category key whose saved flag is false.
     */
    private fun getDisabledCategories(savedNotifications: HashMap<String, Boolean>): List<String> {
        val list = mutableListOf<String>()

        for (setting in savedNotifications.entries) {
            if (!setting.value) {
                list.add(setting.key)
            }
        }
        return list
    }


    /**
     * Collects every category key whose saved flag is true; together with getDisabledCategories,
     * every saved key lands in exactly one list.
     */
    private fun getEnabledCategories(savedNotifications: HashMap<String, Boolean>): List<String> {
        val list = mutableListOf<String>()

        for (setting in savedNotifications.entries) {
            if (setting.value) {
                list.add(setting.key)
            }
        }
        return list
    }

    companion object {

        private const val EXTRA_CLASS = "extraClass"
        private const val EXTRA_DISPLAY_HOME_AS_UP = "extraDisplayHomeAsUp"
        private const val EXTRA_ARGS = "extraArgs"
        private const val EXTRA_SHOW_TOOLBAR = "extraShowToolbar"
        private const val EXTRA_APP_THEME = "extraAppTheme"

        /**
         * Public, so callers can ask StartFragment to show the navigation bar; it is used as an
         * argument key, not as an intent extra.
         */
        const val EXTRA_SHOW_NAVIGATION_BAR = "extraShowNavigationBar"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start the activity from a context that is not an
         * activity.
         */
        @JvmOverloads
        fun startFragmentActivity(
            context: Context,
            clazz: Class<out BaseFragment<*>>,
            args: Bundle? = null,
            showToolBar: Boolean = true,
            appTheme: Int = R.style.AppTheme,
            displayHomeAsUp: Boolean = false
        ) {
            val intent = getIntent(context, clazz, args, showToolBar, appTheme, displayHomeAsUp)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The result is delivered to the given fragment under requestCode, and the toolbar is
         * always shown.
         */
        fun startFragmentActivityForResult(
            context: Context,
            fragment: Fragment,
            requestCode: Int,
            clazz: Class<out BaseFragment<*>>,
            fragmentArgs: Bundle? = null,
            appTheme: Int = R.style.AppTheme,
            displayHomeAsUp: Boolean = false
        ) {
            fragment.startActivityForResult(
                getIntent(
                    context,
                    clazz,
                    fragmentArgs,
                    true,
                    appTheme,
                    displayHomeAsUp
                ), requestCode
            )
        }

        private fun getIntent(
            context: Context,
            fragmentClass: Class<out BaseFragment<*>>,
            args: Bundle?,
            showToolbar: Boolean,
            @StyleRes appTheme: Int,
            displayHomeAsUp: Boolean
        ): android.content.Intent {
            val intent = android.content.Intent(context, FragmentActivity::class.java)
            // The 4 is only a starting capacity; the bundle grows to hold all five entries.
            val extras = android.os.Bundle(4)

            extras.putSerializable(EXTRA_CLASS, fragmentClass)
            extras.putParcelable(EXTRA_ARGS, args)
            extras.putBoolean(EXTRA_SHOW_TOOLBAR, showToolbar)
            extras.putInt(EXTRA_APP_THEME, appTheme)
            extras.putBoolean(EXTRA_DISPLAY_HOME_AS_UP, displayHomeAsUp)

            intent.putExtras(extras)

            return intent
        }
    }

    /**
     * Null until the service connects, and null again after a disconnect or after onDestroy.
     * Callers of velnovikService must handle null.
     */
    private var mVelnovikService: VelnovikService? = null

    val velnovikService: VelnovikService? get() = mVelnovikService

    init {
        // The service is initialised right after the connection delivers it, so it is ready before
        // it is exposed through velnovikService.
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // The binder must be VelnovikService.LocalBinder, or the cast throws.
                mVelnovikService = (service as VelnovikService.LocalBinder).getService()
                mVelnovikService?.initialize()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                mVelnovikService = null
            }
        }
    }

    /**
     * Reflects only executed transactions. Right after a commitAllowingStateLoss it can still
     * return the previous fragment.
     */
    private fun getFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.contentFrame)
    }


    /**
     * Only the first stored entry of each box is used. A stored access token also triggers
     * reuseLogin; a refresh token alone is loaded into Token without it.
     */
    private fun checkSavedLogin() {
        val refreshBox = ObjectBox.boxStore.boxFor(ReuseRefreshToken::class.java)
        val accessBox = ObjectBox.boxStore.boxFor(ReuseAccessToken::class.java)

        if (accessBox.all.isNotEmpty()){
            Token.accessToken = accessBox.all[0].tokenValue
            mUserManager.reuseLogin()
        }

        if (refreshBox.all.isNotEmpty()){
            Token.refreshToken = refreshBox.all[0].tokenValue

        }
    }

    /**
     * Clears both token boxes, so the next checkSavedLogin restores nothing.
     */
    private fun deleteSavedLogin() {
        val refreshBox = ObjectBox.boxStore.boxFor(ReuseRefreshToken::class.java)
        val accessBox = ObjectBox.boxStore.boxFor(ReuseAccessToken::class.java)

        refreshBox.removeAll()
        accessBox.removeAll()
    }

    private fun logEvent(event: String) {
        // Analytics default to on; events are dropped only when "areAnalyticsActivated" is stored
        // as false.
        val enabled =
            PreferenceManager.getDefaultSharedPreferences(this).getBoolean("areAnalyticsActivated", true)
        if (enabled) {
            firebaseAnalytics?.logEvent(event, null)
        }
    }


    /**
     * A "B2C" profile shows only Start and Connect among the buttons set here. "B2B" shows Start,
     * Product, Support and Connect, with Loyalty depending on app and country. Any other or
     * missing profile leaves the layout's own visibility unchanged, and the Checklist button is
     * never touched.
     */
    private fun updateVisibilityOfNavButtons() {
        var profile = PreferenceManager.getDefaultSharedPreferences(this@FragmentActivity)
            .getString("profile", null)

        if (profile == "B2C") {
            binding.navigationBar.layoutBtnStart.visibility = View.VISIBLE
            binding.navigationBar.layoutBtnProduct.visibility = View.GONE
            binding.navigationBar.layoutBtnSupport.visibility = View.GONE
            binding.navigationBar.layoutBtnConnect.visibility = View.VISIBLE
            binding.navigationBar.layoutBtnLoyalty.visibility = View.GONE
        } else if (profile == "B2B")  {
            val userCountry = LocaleUtils.current().isO3Country
            // Loyalty is shown only in the Lorderix app and only for the locale countries DEU and AUT
            // (ISO 3166 alpha-3 codes).
            val showLoyalty = isLorderixApp() && userCountry in listOf("DEU", "AUT")

            binding.navigationBar.layoutBtnStart.visibility = View.VISIBLE
            binding.navigationBar.layoutBtnProduct.visibility = View.VISIBLE
            binding.navigationBar.layoutBtnSupport.visibility = View.VISIBLE
            binding.navigationBar.layoutBtnConnect.visibility = View.VISIBLE
            binding.navigationBar.layoutBtnLoyalty.visibility =
                if (showLoyalty) View.VISIBLE else View.GONE
        }
    }
}
