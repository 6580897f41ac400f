/*
 * Supplies the main pager with one fragment per Page entry, and each position matches an enum
 * ordinal. getCount returns the enum size, so adding an entry also needs a branch in getItem.
 */
package de.lorderix.b2b.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import de.lorderix.b2b.fragment.FavoritesFragment
import de.lorderix.b2b.fragment.ProductFilterFragment
import de.lorderix.b2b.fragment.WatchlistFragment

class MainViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    enum class Page {
        PRODUCTS,
        FAVORITES,
        WATCHLIST
    }

    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call, and any position outside the three ordinals falls
        // back to a product filter fragment.
        return when (position) {
            Page.PRODUCTS.ordinal -> {
                ProductFilterFragment()
            }
            Page.FAVORITES.ordinal -> {
                FavoritesFragment()
            }
            Page.WATCHLIST.ordinal -> {
                WatchlistFragment()
            }
            else -> { ProductFilterFragment() }
        }
    }

    override fun getCount(): Int {
        return Page.values().size
    }
}
