/*
 * Hosts the onboarding pages in a ViewPager2 linked to a dots indicator. It builds one
 * OnboardingPageFragment per entry in the list returned by the view model. Below the pager,
 * exactly one of two buttons is shown. The login button appears only in the Lorderix app when the
 * stored profile is "B2B". Otherwise the start button appears, and it opens StartFragment with the
 * navigation bar flag set.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.FragmentOnboardingViewPagerBinding
import de.lorderix.b2b.misc.isLorderixApp
import de.lorderix.b2b.model.OnboardingPage
import de.lorderix.b2b.viewmodel.OnboardingViewModel

class OnboardingViewPagerFragment : ViewModelFragment<OnboardingViewModel, FragmentOnboardingViewPagerBinding>() {

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.onboarding_title)

    override fun getLayout() = R.layout.fragment_onboarding_view_pager

    override fun getViewModelClass() = OnboardingViewModel::class.java

    override fun createViewModel(context: Context): OnboardingViewModel = OnboardingViewModel(context)

    override fun onViewModelCreated(
        context: Context,
        viewModel: OnboardingViewModel,
        binding: FragmentOnboardingViewPagerBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)
        // load returns the page list directly, and the adapter keeps that list for its whole life.
        val data = viewModel.load()
        val adapter = OnboardingPagerAdapter(this, data)
        binding.viewPager.adapter = adapter
        binding.wormDotsIndicator.setViewPager2(binding.viewPager)

        // The profile is null if it was never stored, and then showForB2b is false.
        val selectedProfile = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("profile", null)
        val showForB2b = isLorderixApp()
            && selectedProfile == "B2B"
        binding.btnLogin.visibility = if (showForB2b) View.VISIBLE else View.GONE
        binding.btnLogin.setOnClickListener {
            navigateTo(LoginFragment::class, args = null)
        }
        // This is the inverse of the login button's condition, so the two buttons are never both
        // visible or both hidden.
        binding.btnStart.visibility = if (showForB2b.not()) View.VISIBLE else View.GONE
        binding.btnStart.setOnClickListener {
            val bundle = Bundle().apply {
                putBoolean("extraShowNavigationBar", true)
            }
            navigateTo(StartFragment::class, args = bundle)
        }
    }

    /**
     * The adapter is bound to this fragment, so each page fragment lives as a child of it.
     */
    private inner class OnboardingPagerAdapter(
        fragment: Fragment,
        val list: List<OnboardingPage>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = list.size

        /**
         * A new page is built each time it is asked for; getOrNull passes null for a position
         * outside the list, which the page then ignores.
         */
        override fun createFragment(position: Int): Fragment {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(OnboardingPageFragment.ARG_DATA, list.getOrNull(position))
                }
            }
        }
    }

}
