/*
 * Shows a product filter screen as five groups of toggle buttons (categories, active product
 * families, historic product families, product groups, classifications), each built from a map of
 * FilterItems in ProductFilterViewModel. Once the view model exists, the fragment loads data and
 * wires up the buttons and swipe refresh. It also registers a weak property listener that either
 * rebuilds every button or only re-syncs their state. Each toggle writes its checked state back
 * into its FilterItem and calls viewModel.filter(). refreshFilter later finds each button's item
 * again through the button's tag. showProducts hands the current search response to the
 * activity-scoped SearchViewModel and asks the ProductFragment in contentFrame to show results.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.view.View
import android.widget.ToggleButton
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.flexbox.FlexboxLayout
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.databinding.FragmentProductFilterBinding
import de.lorderix.b2b.extension.createFactory
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.viewmodel.ProductFilterViewModel
import de.lorderix.b2b.viewmodel.SearchViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class ProductFilterFragment : ViewModelFragment<ProductFilterViewModel, FragmentProductFilterBinding>() {

    override fun createViewModel(context: Context): ProductFilterViewModel =
        ProductFilterViewModel(context)

    @LayoutRes
    override fun getLayout() = R.layout.fragment_product_filter

    override fun getViewModelClass(): Class<ProductFilterViewModel> = ProductFilterViewModel::class.java

    override fun isInChargeForToolbar() = false

    override fun onBindingCreated(context: Context, binding: FragmentProductFilterBinding) {
        // After the base binding setup, the host is cast to FragmentActivity, so any other host
        // throws here. Its navigation bar is then refreshed with a new ProductFilterFragment
        // instance.
        super.onBindingCreated(context, binding)

        (context as FragmentActivity).refreshNavigationBar(ProductFilterFragment())
    }

    override fun onViewModelCreated(
        context: Context,
        viewModel: ProductFilterViewModel,
        binding: FragmentProductFilterBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)

        // The layout reads the view model through this binding variable, and showProducts reads
        // loading through binding.viewModel too.
        binding.viewModel = viewModel

        // The buttons do not come from this call. buildFilter below draws nothing while
        // viewModel.initialized is false, so they appear once the id 24 notification arrives.
        viewModel.load()

        // Both the top and bottom buttons run the same showProducts action.
        binding.btnShowResultsTop.setOnClickListener { showProducts() }

        binding.btnShowProductsBottom.setOnClickListener { showProducts() }

        binding.swipeContainer.apply {
            setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))
            setOnRefreshListener { viewModel.load() }
        }

        binding.btnReset.setOnClickListener { viewModel.reset() }

        // reacts to data binding property ids 24 (rebuild) and 30 (refresh)
        WeakOnPropertyChangedListener.add(viewModel, this) { target: ProductFilterFragment, observable: ProductFilterViewModel, i: Int ->
            target.binding?.let { targetBinding ->
                when (i) {
                    // The listener holds the fragment weakly and reads its binding again on each
                    // call. A notification that arrives after the view is gone (binding null) is
                    // ignored. Id 24 clears and recreates every button, while id 30 only updates
                    // the buttons that exist.
                    24 -> buildFilter(observable, targetBinding)
                    30 -> refreshFilter(observable, targetBinding)
                }
            }
        }

        // Covers a view model that was already initialized before this listener was registered,
        // such as one kept across a view recreation.
        buildFilter(viewModel, binding)
        // Lets the view model show or hide every filter button at once by passing a View
        // visibility constant.
        viewModel.handleButtons = { flag -> handleButtons(flag) }
    }

    private fun showProducts() {

        // Nothing happens while the view model is loading. The `!!` throws if the binding, its
        // view model or loading is null.
        if (!binding?.viewModel?.loading!!) {
            // passing the filtered list to search view model
            val searchViewModel = ViewModelProviders.of(requireActivity(), SearchViewModel(context!!).createFactory()).get(SearchViewModel::class.java)
            searchViewModel.apply {
                productSearchResponse = viewModel?.productSearchResponse
                initial = viewModel?.productSearchResponse

                // Only when hits is non-null are reduceList and count applied; for example, 12
                // hits give a count of 12.
                if (initial?.hits != null) {
                    reduceList(initial?.hits)
                    count = initial?.hits?.size!!
                }
            }

            // If contentFrame holds anything other than a ProductFragment, the data is still
            // handed over but no result container is shown.
            val prodFragment = (context as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.contentFrame)
            if(prodFragment is ProductFragment){
                prodFragment.showResultContainer()
            }


        }
    }


    /**
     * Each layout is emptied before refilling, so repeated rebuilds do not stack duplicate
     * buttons. Buttons follow each map's values iteration order, and refreshFilter then applies
     * enabled and visibility state.
     */
    private fun buildFilter(viewModel: ProductFilterViewModel, binding: FragmentProductFilterBinding) {
        if (!viewModel.initialized) {
            return
        }

        with(binding) {
            flCategory.removeAllViews()
            viewModel.categories.values.forEach { filterItem -> addFilterButton(flCategory, viewModel, filterItem) }

            flProductFamily.removeAllViews()
            viewModel.productFamiliesNonHistoric.values.forEach { filterItem -> addFilterButton(flProductFamily, viewModel, filterItem) }

            flHistoricProductFamily.removeAllViews()
            viewModel.productFamiliesHistoric.values.forEach { filterItem -> addFilterButton(flHistoricProductFamily, viewModel, filterItem) }

            flProductGroup.removeAllViews()
            viewModel.productGroups.values.forEach { filterItem -> addFilterButton(flProductGroup, viewModel, filterItem) }

            flClassification.removeAllViews()
            viewModel.classifications.values.forEach { filterItem -> addFilterButton(flClassification, viewModel, filterItem) }
        }

        refreshFilter(viewModel, binding)
    }

    private fun addFilterButton(
        flexboxLayout: FlexboxLayout,
        viewModel: ProductFilterViewModel,
        filterItem: ProductFilterViewModel.FilterItem
    ) {
        // If the fragment is not attached (context is null), no button is added.
        context?.let { ctx ->
            val toggle = ToggleButton(ctx).apply {
                // The tag holds the item id, which refreshFilter uses as the key into the same map
                // to find this button's FilterItem again.
                tag = filterItem.id
                // Margins and padding both use spacing_small on all four sides.
                layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).also {
                    with(resources.getDimensionPixelOffset(R.dimen.spacing_small)) {
                        it.setMargins(this, this, this, this)
                    }
                }
                with(resources.getDimensionPixelOffset(R.dimen.spacing_small)) {
                    setPadding(this, this, this, this)
                }
                background = ContextCompat.getDrawable(ctx, R.drawable.bg_filter_button)
                setTextColor(ContextCompat.getColorStateList(ctx, R.color.fg_filter_button))
                text = filterItem.name
                isAllCaps = false
                // Setting textOn and textOff to the name keeps the label the same in both states,
                // since ToggleButton replaces its text with these on toggle.
                textOn = filterItem.name
                textOff = filterItem.name
                isChecked = filterItem.checked
                // The listener is attached after isChecked is set, so the initial state does not
                // call filter(). Later, refreshFilterButton assigning a different checked value
                // fires it, which writes the same value back and calls filter().
                setOnCheckedChangeListener { _, isChecked ->
                    filterItem.checked = isChecked
                    viewModel.filter()
                }
            }

            flexboxLayout.addView(toggle)

            toggle.apply {
                // drop the default minimum size of the toggle button
                minimumWidth = 0
                // TextView's minWidth/minHeight and View's minimumWidth/minimumHeight are separate
                // limits, so both pairs are zeroed.
                minimumHeight = 0
                minWidth = 0
                minHeight = 0
            }
        }
    }

    /**
     * Each child that is not a ToggleButton, or whose tag has no entry in its map, is skipped by
     * refreshFilterButton's null check. Headers are updated first.
     */
    private fun refreshFilter(viewModel: ProductFilterViewModel, binding: FragmentProductFilterBinding) {
        if (!viewModel.initialized) {
            return
        }

        handleHeaders()

        for (i in 0 until binding.flCategory.childCount) {
            val filterButton = binding.flCategory.getChildAt(i) as? ToggleButton
            refreshFilterButton(filterButton, viewModel.categories[filterButton?.tag])
        }

        for (i in 0 until binding.flProductFamily.childCount) {
            val filterButton = binding.flProductFamily.getChildAt(i) as? ToggleButton
            refreshFilterButton(filterButton, viewModel.productFamiliesNonHistoric[filterButton?.tag])
        }

        for (i in 0 until binding.flHistoricProductFamily.childCount) {
            val filterButton = binding.flHistoricProductFamily.getChildAt(i) as? ToggleButton
            refreshFilterButton(filterButton, viewModel.productFamiliesHistoric[filterButton?.tag])
        }

        for (i in 0 until binding.flProductGroup.childCount) {
            val filterButton = binding.flProductGroup.getChildAt(i) as? ToggleButton
            refreshFilterButton(filterButton, viewModel.productGroups[filterButton?.tag])
        }

        for (i in 0 until binding.flClassification.childCount) {
            val filterButton = binding.flClassification.getChildAt(i) as? ToggleButton
            refreshFilterButton(filterButton, viewModel.classifications[filterButton?.tag])
        }
    }

    private fun refreshFilterButton(
        filterButton: ToggleButton?,
        filterItem: ProductFilterViewModel.FilterItem?
    ) {
        // Checked and enabled always follow the item. Visibility changes only when loading is
        // exactly false; null loading also skips it. For example, available=false with
        // loading=false gives a disabled, hidden button, while during loading it is disabled but
        // keeps its visibility.
        if (filterButton != null && filterItem != null) {
            filterButton.isChecked = filterItem.checked
            filterButton.isEnabled = filterItem.available

            if (viewModel?.loading?.not() == true) {
                if (!filterButton.isEnabled) {
                    filterButton.visibility = View.GONE
                } else
                    filterButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies one visibility value to every child of all five layouts and expects each child to be
     * a ToggleButton. With no binding, childCount falls back to 0 and nothing runs.
     */
    fun handleButtons(visibility: Int) {
        for (i in 0 until (binding?.flCategory?.childCount ?: 0)) {
            val filterButton = binding?.flCategory?.getChildAt(i) as ToggleButton
            filterButton.visibility = visibility
        }

        for (i in 0 until (binding?.flProductGroup?.childCount ?: 0)) {
            val filterButton = binding?.flProductGroup?.getChildAt(i) as ToggleButton
            filterButton.visibility = visibility
        }

        for (i in 0 until (binding?.flClassification?.childCount ?: 0)) {
            val filterButton = binding?.flClassification?.getChildAt(i) as ToggleButton
            filterButton.visibility = visibility
        }

        for (i in 0 until (binding?.flProductFamily?.childCount ?: 0)) {
            val filterButton = binding?.flProductFamily?.getChildAt(i) as ToggleButton
            filterButton.visibility = visibility
        }

        for (i in 0 until (binding?.flHistoricProductFamily?.childCount ?: 0)) {
            val filterButton = binding?.flHistoricProductFamily?.getChildAt(i) as ToggleButton
            filterButton.visibility = visibility
        }
    }

    /**
     * Only an exact count of 0 hides the view. A null count or any nonzero count shows it; for
     * example, 3 gives VISIBLE, 0 gives GONE and null gives VISIBLE.
     */
    fun handleHeader(count: Int? = 0, view: View?) {

        if (count == null || count != 0) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }

    fun handleHeaders() {
        val categoriesCount = viewModel?.categories?.size ?: 0
        val activeProductFamiliesCount = viewModel?.productFamiliesNonHistoric?.size ?: 0
        val historicalProductFamiliesCount = viewModel?.productFamiliesHistoric?.size ?: 0
        val productGroupsCount = viewModel?.productGroups?.size ?: 0
        val classificationsCount = viewModel?.classifications?.size ?: 0


        // When all five maps are empty or missing, headers and dividers keep whatever visibility
        // they had. Otherwise each group's header and dividers follow that group's size.
        if (categoriesCount > 0 || activeProductFamiliesCount > 0 || historicalProductFamiliesCount > 0 || productGroupsCount > 0 || classificationsCount > 0) {

            handleHeader(viewModel?.categories?.size, binding?.categoriesHeader)
            handleHeader(viewModel?.categories?.size, binding?.dividerFirstCategories)
            handleHeader(viewModel?.categories?.size, binding?.dividerSecondCategories)

            handleHeader(viewModel?.productFamiliesNonHistoric?.size, binding?.activeProductFamiliesHeader)
            handleHeader(viewModel?.productFamiliesNonHistoric?.size, binding?.dividerFirstProductFamily)
            handleHeader(viewModel?.productFamiliesNonHistoric?.size, binding?.dividerSecondProductFamily)

            // The historic product family group has one divider, where the other groups have two.
            handleHeader(viewModel?.productFamiliesHistoric?.size, binding?.historicProductFamiliesHeader)
            handleHeader(viewModel?.productFamiliesHistoric?.size, binding?.dividerFirstHistoricalProductFamily)

            handleHeader(viewModel?.productGroups?.size, binding?.productGroupsHeader)
            handleHeader(viewModel?.productGroups?.size, binding?.dividerFirstProductGroups)
            handleHeader(viewModel?.productGroups?.size, binding?.dividerSecondProductGroups)

            handleHeader(viewModel?.classifications?.size, binding?.classificationsHeader)
            handleHeader(viewModel?.classifications?.size, binding?.dividerFirstClassification)
            handleHeader(viewModel?.classifications?.size, binding?.dividerSecondClassification)
        }
    }
}
