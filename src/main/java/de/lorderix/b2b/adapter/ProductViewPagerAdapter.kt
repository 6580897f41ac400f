/*
 * Supplies the product pages of a ViewPager as fragments. Page positions are the ordinals of Page,
 * and getCount returns the number of Page entries. For each position, getItem builds a new
 * fragment and passes it the product id under ProductViewPagerFragment.ARG_PRODUCT_ID.
 */
package de.lorderix.b2b.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import de.lorderix.b2b.fragment.BaseFragment
import de.lorderix.b2b.fragment.ProductDetailsFragment
import de.lorderix.b2b.fragment.ProductViewPagerFragment
import de.lorderix.b2b.fragment.SparePartsFragment

/**
 * [FragmentPagerAdapter] derivative, which creates the fragment for each product page
 */
class ProductViewPagerAdapter(
    fm: FragmentManager,
    private val productId: String?
) : FragmentPagerAdapter(fm) {

    /**
     * Enum identifying the tabs that we are rendering.
     */
    enum class Page {
        PRODUCT_DETAILS,
        SPARE_PARTS
    }

    override fun getItem(position: Int): Fragment {

        val fragment: BaseFragment<*>
        if (position == Page.PRODUCT_DETAILS.ordinal) {
            fragment = ProductDetailsFragment()
        } else if (position == Page.SPARE_PARTS.ordinal) {
            fragment = SparePartsFragment()
        } else {
            // Any other position falls back to the details page.
            fragment = ProductDetailsFragment()
        }
        val args = Bundle()
        // Both pages get the same id, which may be null.
        args.putString(ProductViewPagerFragment.ARG_PRODUCT_ID, productId)
        fragment.arguments = args
        return fragment
    }

    override fun getCount(): Int {
        // Page has two entries, so positions 0 and 1 are shown.
        return Page.values().size
    }
}
