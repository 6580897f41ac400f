/*
 * Builds the ordered list of onboarding pages from the app variant and the profile stored in
 * default shared preferences.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.preference.PreferenceManager

import de.lorderix.b2b.misc.isLorderixApp
import de.lorderix.b2b.misc.isOrasApp
import de.lorderix.b2b.model.OnboardingPage

class OnboardingViewModel(context: Context) : BaseViewModel(context) {

    /**
     * Start always comes first. The Lorderix B2B profile adds Loyalty last. A missing or unknown
     * profile, or neither app, gives an empty list.
     */
    fun load(): List<OnboardingPage> {
        val pages = mutableListOf<OnboardingPage>()

        // This is null when the "profile" key has never been written.
        var sharedPref = PreferenceManager.getDefaultSharedPreferences(context).getString("profile", null)

        // The Oras check runs first, so it decides the pages whenever both checks are true.
        if (isOrasApp()) {
            // B2B gets the full set of Start, Products, Support and Connect; B2C gets only Start
            // and Connect.
            if (sharedPref == "B2B") {
                pages.add(OnboardingPage.Start)
                pages.add(OnboardingPage.Products)
                pages.add(OnboardingPage.Support)
                pages.add(OnboardingPage.Connect)
            } else if (sharedPref == "B2C") {
                pages.add(OnboardingPage.Start)
                pages.add(OnboardingPage.Connect)
            }
        } else if (isLorderixApp()) {
            if (sharedPref == "B2B") {
                pages.add(OnboardingPage.Start)
                pages.add(OnboardingPage.Products)
                pages.add(OnboardingPage.Support)
                pages.add(OnboardingPage.Connect)
                pages.add(OnboardingPage.Loyalty)
            } else if (sharedPref == "B2C") {
                pages.add(OnboardingPage.Start)
                pages.add(OnboardingPage.Connect)
            }
        }

        return pages
    }


}
