/*
 * Fills one onboarding page from a Parcelable OnboardingPage under ARG_DATA, resolving its title
 * and description as string resources and its image as a drawable resource.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.FragmentOnboardingPageBinding
import de.lorderix.b2b.model.OnboardingPage

class OnboardingPageFragment : BaseFragment<FragmentOnboardingPageBinding>() {

    companion object {
        const val ARG_DATA = "argData"
    }

    override fun getLayout() = R.layout.fragment_onboarding_page

    override fun isInChargeForToolbar() = false

    override fun onBindingCreated(context: Context, binding: FragmentOnboardingPageBinding) {
        super.onBindingCreated(context, binding)
        // This is null when the pager has no page for the position, and then the views keep their
        // layout defaults.
        val onboardingPage = arguments?.getParcelable<OnboardingPage>(ARG_DATA)
        onboardingPage?.let { data ->
            binding.title.text = context.getString(data.title)
            binding.description.text = context.getString(data.description)
            binding.instructionsImage.setImageResource(data.image)
        }
    }
}
