/*
 * Base class for data-bound fragments: onCreateView inflates getLayout() into a binding of type B,
 * then onBindingCreated lets subclasses wire it. If initViewPager returns a tab layout, pager and
 * adapter, the base class links them so that tab taps change pages, swipes select tabs, and tab
 * text styles follow the selection. After the view exists, the fragment pushes its title, image
 * and buttons to a BaseActivity host and registers itself as a menu provider for its view
 * lifecycle. It also passes navigation requests to the host activity, logs analytics events unless
 * a preference turns them off, and shows Message values on the main thread.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.preference.PreferenceManager

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import de.lorderix.b2b.R
import de.lorderix.b2b.activity.BaseActivity
import de.lorderix.b2b.extension.showSnackbar
import de.lorderix.b2b.model.Message

import java.io.Serializable

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("unused")
abstract class BaseFragment<B : ViewDataBinding>: Fragment(), ViewPager.OnPageChangeListener, MenuProvider {

    // Firebase analytics
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    companion object {
        val TAG = BaseFragment::class.qualifiedName

        /**
         * Creates the fragment by reflection through its no-argument constructor and sets args as
         * its arguments. Returns null when clazz is null or when instantiation or access fails,
         * and logs the failure.
         */
        fun <B : ViewDataBinding> initFragment(clazz: KClass<out BaseFragment<B>>?, args: Bundle? = null): BaseFragment<B>? =
            clazz?.let {
                try {
                    it.java.newInstance()
                } catch (ie: java.lang.InstantiationException) {
                    Log.e("ContentValues", "Could not instantiate class $clazz", ie)
                    null
                } catch (ie: IllegalAccessException) {
                    Log.e("ContentValues", "Could not access class $clazz", ie)
                    null
                }
            }?.also {
                it.arguments = args
            }
    }

    /**
     * Holds the binding from the latest onCreateView and is null before that.
     */
    var binding: B? = null

    /**
     * Returns the R.layout id of the class. It's used in onCreateView to inflate the layout.
     */
    @LayoutRes abstract fun getLayout(): Int

    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null

    /**
     * Creates and adds a new ViewPager with TabLayout and an FragmentPagerAdapter
     */
    open fun initViewPager(binding: B, fragmentManager: FragmentManager): Triple<TabLayout, ViewPager, FragmentPagerAdapter?>? {
        return null
    }

    var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Called from onCreateView before returning the view. Perfect place to bind adapters or ViewPager.
     */
    @CallSuper
    open fun onBindingCreated(context: Context, binding: B) {
        val childFragmentManager = childFragmentManager
        // The fields are filled and the pager wired only when initViewPager returns a triple. The
        // base implementation returns null, so by default nothing is wired.
        initViewPager(binding, childFragmentManager)?.let { (tabLayout, viewPager, pagerAdapter) ->
            this@BaseFragment.tabLayout = tabLayout
            this@BaseFragment.viewPager = viewPager
            this@BaseFragment.pagerAdapter = pagerAdapter

            setupTabs(tabLayout, viewPager)

            viewPager.addOnPageChangeListener(this@BaseFragment)
            viewPager.adapter = pagerAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics instance is created here, so logEvent(eventName) needs onCreate to have
        // run first.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: B = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        this.binding = binding

        // Without a context the subclass hook and pending bindings are skipped, but the root is
        // still returned.
        context?.also {
            onBindingCreated(it, binding)
            // Applies pending data-binding updates now, so the first frame shows the bound values.
            binding.executePendingBindings()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbar()

        // Because it is tied to viewLifecycleOwner with RESUMED, the menu entries show only while
        // the view is resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Pager adapters set this hint on their pages, so the page that becomes visible takes over
        // the toolbar.
        if (isVisibleToUser) {
            updateToolbar()
        }
    }

    /**
     * Tells whether this fragment is in charge of updating the toolbar title.
     * If this fragment is embedded in other fragment, the parent fragment probably
     * wants to set the title.
     */
    open fun isInChargeForToolbar() = true

    fun updateToolbar() {
        val activity = this.activity as? AppCompatActivity

        // Only a visible fragment that is in charge of the toolbar and hosted by a BaseActivity
        // updates it. userVisibleHint defaults to true for fragments that are not in a pager.
        if (userVisibleHint && isInChargeForToolbar() && activity is BaseActivity) {
            with(activity) {
                updateToolbarTitle(this@BaseFragment.getToolbarTitle())
                updateToolbarImage(this@BaseFragment.getToolbarImage())
                updateToolbarUpArrow()
                updateToolbarButtons()
            }
        }
    }

    // content in top toolbar
    open fun getToolbarTitle(): CharSequence? = null
    open fun getToolbarImage(): Drawable? = null
    open fun hasToolbarUpArrow() = false

    // interface OnPageChangeListener
    override fun onPageScrollStateChanged(state: Int) { }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
    /**
     * Keeps the tab strip in step with swipes. Selecting a tab that is already selected counts as
     * a reselection, which the listener ignores, so this does not loop back into the pager.
     */
    override fun onPageSelected(position: Int) {
        tabLayout?.getTabAt(position)?.select()
    }

    private fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager) {
        (0 until tabLayout.tabCount).forEach {
            styleTab(tabLayout, it, it == 0)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.also {
                    styleTab(tabLayout, it.position, false)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.also {
                    styleTab(tabLayout, it, true)
                    // Tapping a tab moves the pager to the same index, and with onPageSelected
                    // this keeps both views in step.
                    viewPager.currentItem = it
                }
            }
        })
    }

    private fun styleTab(tabLayout: TabLayout, position: Int, selected: Boolean) {
        val style = when {
            selected -> R.style.Text_TabBarActive
            else -> R.style.Text_TabBarInactive
        }
        val textView: TextView? = findTabForPosition(position, tabLayout)
        // Below API 23 the context-taking setTextAppearance is the only variant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView?.setTextAppearance(context, style)
        } else {
            textView?.setTextAppearance(style)
        }
    }

    /**
     * Relies on TabLayout's view structure: its first child holds one view per tab, and the label
     * is expected as the second child of that view. Returns null if the strip is not a ViewGroup
     * or that child is not a TextView. A tab view that is not a LinearLayout makes the cast throw.
     */
    private fun findTabForPosition(position: Int, tabLayout: TabLayout): TextView? {
        (tabLayout.getChildAt(0) as? ViewGroup)?.also {
            ((it.getChildAt(position) as LinearLayout).getChildAt(1) as? TextView)?.also {
                return it
            }
        }
        return null
    }

    // navigation util functions
    open fun <T : ViewDataBinding> navigateTo(
        fragment: KClass<out BaseFragment<T>>,
        args: Bundle? = null,
        clearStack: Boolean = false) {
        (activity as? BaseActivity)?.also {
            // Does nothing when the host is not a BaseActivity.
            it.switchToFragment(fragment, args, clearStack)
        }
    }

    open fun canGoBack(): Boolean = false

    open fun goToFragment(fragment: Fragment) {
        (activity as? de.lorderix.b2b.activity.FragmentActivity)?.also {
            it.goToFragment(fragment, null)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { }
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    override fun onPrepareMenu(menu: Menu) { }

    fun logEvent(itemId: String?, content: String?, eventName: String) {
        // Read value from SharedPreference
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Analytics count as on unless the preference is stored as false.
        val activated = sharedPreferences.getBoolean("areAnalyticsActivated", true)

        if (activated) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

            val bundle = Bundle()
            // Null or empty values are left out of the bundle instead of being sent as empty
            // parameters.
            if (!itemId.isNullOrEmpty()) bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            if (!content.isNullOrEmpty()) bundle.putString("content", content)
            mFirebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    fun logEvent(eventName: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isActivated = sharedPreferences.getBoolean("areAnalyticsActivated", true)
        // Unlike the other overload, this reuses the instance created in onCreate and sends no
        // parameters.
        if (isActivated) mFirebaseAnalytics.logEvent(eventName, null)
    }

    fun getSearchResult(): Serializable? {
        // Returns null when the fragment has no arguments or no entry under that key.
        return arguments?.getSerializable("fromSearch")
    }

    fun send(message: Message) {
        // Main.immediate runs the block at once when already on the main thread, and
        // lifecycleScope cancels it once the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            try {
                when (message) {
                    is Message.Popup -> showPopup(requireActivity(), message.title.localize(requireContext()), message.body.localize(requireContext()))
                    is Message.Snackbar -> binding?.root?.showSnackbar(message.text.localize(requireContext()), message.length)
                    is Message.Intent -> startActivity(message.intent)
                    else -> { /* message without effect */ }
                }
            } catch (e: Exception) {
                // Failures, such as requireActivity or requireContext throwing after the fragment
                // is detached, are logged instead of crashing.
                Log.e(TAG, "Cannot display message", e)
            }
        }
    }
}
