/*
 * Defines the fixed set of onboarding screens, each a singleton carrying string resource ids for
 * its title and description and a drawable id for its image. Because the class is sealed, the set
 * of pages is closed, so a when over it can be exhaustive. Being Parcelable, a page can be put
 * into a Bundle or Intent, and @Parcelize on each object generates that code.
 */
package de.lorderix.b2b.model

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import de.lorderix.b2b.R

import kotlinx.parcelize.Parcelize

/**
 * The resource annotations let lint check that only string and drawable resource ids are passed.
 */
sealed class OnboardingPage(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int
) : Parcelable {
    @Parcelize
    object Start : OnboardingPage(
            R.string.onboarding_start_title,
            R.string.onboarding_start_description,
            R.drawable.ic_onboarding_start
    )

    @Parcelize
    object Products : OnboardingPage(
            R.string.onboarding_products_title,
            R.string.onboarding_products_description,
            R.drawable.ic_onboarding_products
    )

    @Parcelize
    object Support : OnboardingPage(
            R.string.onboarding_support_title,
            R.string.onboarding_support_description,
            R.drawable.ic_onboarding_support
    )

    @Parcelize
    object Connect : OnboardingPage(
            R.string.onboarding_connect_title,
            R.string.onboarding_connect_description,
            R.drawable.ic_onboarding_connect
    )

    @Parcelize
    object Loyalty : OnboardingPage(
            R.string.onboarding_loyalty_title,
            R.string.onboarding_loyalty_description,
            R.drawable.ic_onboarding_hansaplus
    )
}
