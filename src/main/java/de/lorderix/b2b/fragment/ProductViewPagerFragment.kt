/*
 * Shows product details as tabs over a view pager for the product whose id arrives in the
 * ARG_PRODUCT_ID argument. The same id goes to ProductDetailsViewModel and to
 * ProductViewPagerAdapter, so the view model and every page work on one product. ViewModelFragment
 * calls these overrides for layout, toolbar, view model and pager setup, and loading starts once
 * the view model exists.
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

class ProductViewPagerFragment :
    ViewModelFragment<ProductDetailsViewModel, FragmentProductViewPagerBinding>() {

    companion object {
        /**
         * Both createViewModel and initViewPager read the product id under this key, so callers
         * must store it here.
         */
        var ARG_PRODUCT_ID = "argProductId"
    }

    override fun getLayout(): Int = R.layout.fragment_product_view_pager

    override fun getViewModelClass(): Class<ProductDetailsViewModel> =
        ProductDetailsViewModel::class.java

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.product_detail_title)

    override fun hasToolbarUpArrow(): Boolean = true

    /**
     * If the argument is missing, the view model is built with a null product id.
     */
    override fun createViewModel(context: Context): ProductDetailsViewModel =
        ProductDetailsViewModel(context, arguments?.getString(ARG_PRODUCT_ID))

    override fun onViewModelCreated(
        context: Context,
        viewModel: ProductDetailsViewModel,
        binding: FragmentProductViewPagerBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)
        // Starts loading only after the base class has finished its own setup for the new view
        // model.
        viewModel.load()
    }

    override fun initViewPager(
        binding: FragmentProductViewPagerBinding,
        fragmentManager: FragmentManager
    ): Triple<TabLayout, ViewPager, FragmentPagerAdapter> {
        // The base class receives the tab layout, the pager and the adapter together and connects
        // them.
        return Triple(
            binding.tabLayout,
            binding.productViewPager,
            ProductViewPagerAdapter(fragmentManager, arguments?.getString(ARG_PRODUCT_ID))
        )
    }
}
