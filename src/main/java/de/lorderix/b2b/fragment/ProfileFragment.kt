/*
 * Lets the user choose a B2C or B2B profile and then moves on to onboarding. Either button stores
 * its choice under "profile" in the default shared preferences. It then opens
 * OnboardingViewPagerFragment in a new activity and finishes the current one.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.databinding.FragmentProfileBinding

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {

    override fun getLayout() = R.layout.fragment_profile

    override fun onBindingCreated(context: Context, binding: FragmentProfileBinding) {
        super.onBindingCreated(context, binding)

        binding.btnB2C.setOnClickListener {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("profile", "B2C").apply()
            goToNextFragment(context)
        }
        binding.btnB2B.setOnClickListener {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("profile", "B2B").apply()
            goToNextFragment(context)
        }
    }

    private fun goToNextFragment(context: Context) {
        val extras = Bundle().apply {
            putBoolean("extraShowNavigationBar", false)
        }
        FragmentActivity.startFragmentActivity(
            context, OnboardingViewPagerFragment::class.java, extras, true
        )
        // Finishing this activity means Back from onboarding does not return to the profile
        // choice.
        requireActivity().finish()
    }
}
