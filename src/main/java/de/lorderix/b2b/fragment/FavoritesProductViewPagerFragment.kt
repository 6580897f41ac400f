/*
 * Shows one product's details in a tabbed pager; the product id comes in the fragment arguments
 * under ARG_PRODUCT_ID. The same id goes to ProductDetailsViewModel in createViewModel and to
 * ProductViewPagerAdapter in initViewPager, so the details and the pager pages refer to one
 * product. Loading starts once the base class reports that the view model exists. It asks for an
 * up arrow and the product detail title.
 */
package de.lorderix.b2b.fragment

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.ProductViewPagerAdapter
import de.lorderix.b2b.databinding.FragmentProductViewPagerBinding
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel

import kotlin.Triple

class FavoritesProductViewPagerFragment :
    ViewModelFragment<ProductDetailsViewModel, FragmentProductViewPagerBinding>() {

    override fun getLayout() = R.layout.fragment_product_view_pager

    override fun getViewModelClass() = ProductDetailsViewModel::class.java

    override fun hasToolbarUpArrow() = true
    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.product_detail_title)

    companion object {
        var ARG_PRODUCT_ID = "argProductId"
    }

    override fun createViewModel(context: Context): ProductDetailsViewModel {
        // If the arguments or the key are missing, a null id is passed on as is.
        return ProductDetailsViewModel(context, arguments?.getString(ARG_PRODUCT_ID))
    }

    override fun onViewModelCreated(
        context: Context,
        viewModel: ProductDetailsViewModel,
        binding: FragmentProductViewPagerBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)
        viewModel.load()
    }

    override fun initViewPager(
        binding: FragmentProductViewPagerBinding,
        fragmentManager: FragmentManager
    ): Triple<TabLayout, ViewPager, FragmentPagerAdapter> {

        val tabLayout = binding.tabLayout
        val viewPager = binding.productViewPager
        val adapter = ProductViewPagerAdapter(
            fragmentManager,
            arguments?.getString(ARG_PRODUCT_ID)
        )

        // The base class receives the binding's tab layout and pager together with the adapter as
        // one Triple.
        return Triple(tabLayout, viewPager, adapter)
    }
}
