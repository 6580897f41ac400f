/*
 * Shows a support screen whose list comes from SupportViewModel and is displayed through
 * SupportAdapter in a RecyclerView. The base fragment's hooks supply the layout, view model class
 * and factory, then hand over the binding and view model. The list LiveData feeds the adapter, and
 * both view model creation and swipe-to-refresh call load(). The options menu reflects login state
 * in the account icon and sends account taps to a token refresh or the login screen. Info taps log
 * an event and open the info screen.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.SupportAdapter
import de.lorderix.b2b.databinding.FragmentSupportBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.SupportViewModel

class SupportFragment : ViewModelFragment<SupportViewModel, FragmentSupportBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu below.
        setHasOptionsMenu(true)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_support
    }

    override fun getViewModelClass(): Class<SupportViewModel> {
        return SupportViewModel::class.java
    }

    override fun createViewModel(context: Context): SupportViewModel {
        return SupportViewModel(context)
    }

    override fun getToolbarTitle(): CharSequence? {
        return context?.getString(R.string.support_title)
    }

    override fun onBindingCreated(context: Context, binding: FragmentSupportBinding) {
        // After the base setup, the host is cast to FragmentActivity and given a new
        // SupportFragment instance, not this one, for its navigation bar refresh.
        super.onBindingCreated(context, binding)
        (context as FragmentActivity).refreshNavigationBar(
            SupportFragment()
        )
    }

    override fun onViewModelCreated(context: Context, viewModel: SupportViewModel, binding: FragmentSupportBinding) {
        super.onViewModelCreated(context, viewModel, binding)

        binding.viewModel = viewModel

        // The refresh spinner takes its colour from the theme attribute colorOnPrimary instead of
        // a fixed colour.
        binding.swipeContainer.setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))
        binding.swipeContainer.setOnRefreshListener {
            // A pull only re-runs load(); the new rows reach the screen through the list observer
            // below, not through this callback.
            viewModel.load()
        }

        val adapter = SupportAdapter(context, viewModel, this)

        binding.recyclerView.adapter = adapter

        // Tying the observer to viewLifecycleOwner ends delivery when the view is destroyed, and
        // copying each emission gives the adapter a new list object every time.
        viewModel.list.observe(this.viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }

        // Starts the first load as soon as the view model is wired up.
        viewModel.load()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is built only while a context is attached; clearing first keeps re-inflation
        // from duplicating items.
        context?.let { context ->
            menu.clear()
            inflater.inflate(R.menu.main, menu)

            val userManager = UserReception.getUserManager(context)

            // The icon is chosen only when the menu is built, so it keeps its old look after a
            // login change until the menu is created again.
            menu.findItem(R.id.action_account)?.let { accountIconItem ->
                accountIconItem.icon = when (userManager.isLoggedIn()) {
                    true -> context.getDrawable(R.drawable.ic_account_circle)
                    false -> context.getDrawable(R.drawable.ic_account_circle_not_logged_in)
                }
            }

            // Logged-in users refresh their token, others are sent to the login screen
            menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
                when (userManager.isLoggedIn()) {
                    true -> refreshToken()
                    false -> goToFragment(LoginFragment())
                }
                // Returning true marks the click as handled.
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
}
