/*
 * Shows the user's favourite products in a recycler list and wires the list adapter's callbacks to
 * filtering, product details, instruction PDFs and videos. Filter taps pass a type key ("all",
 * "SalesItem" or "SparePart") to the view model's filterProducts and log the matching label.
 * Product and video taps put one string into a Bundle for a new fragment, and goToFragment swaps
 * it into contentFrame on the back stack. PDF taps open a chooser and, when no app can show the
 * file, set an error on the bound view model. styleTab changes one tab's text style by finding its
 * TextView inside the TabLayout.
 */
package de.lorderix.b2b.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout

import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.FavoritesAdapter
import de.lorderix.b2b.constant.ErrorCode
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.shareableUri
import de.lorderix.b2b.model.ProductSearchItemMWResponse
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel

class FavoritesFragment : ViewModelFragment<ProductPreviewViewModel, SnippetRecyclerViewBinding>() {
    var filter: String = ""
    var query: String = ""

    override fun getLayout() = R.layout.snippet_recycler_view

    override fun getViewModelClass() = ProductPreviewViewModel::class.java!!

    override fun isInChargeForToolbar() = false

    override fun createViewModel(context: Context): ProductPreviewViewModel {
        return ProductPreviewViewModel(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    lateinit var adapter: FavoritesAdapter;

    /**
     * The view model is built here from the context and given to both the adapter and the layout
     * binding, so list callbacks and bound views act on the same instance.
     */
    override fun onBindingCreated(context: Context, binding: SnippetRecyclerViewBinding) {
        super.onBindingCreated(context, binding)
        val viewModel = ProductPreviewViewModel(context)


        adapter = FavoritesAdapter(context, viewModel)
        binding.viewModel = viewModel
        binding.recyclerView.adapter = adapter

        // The callbacks are nullable and are only run if the adapter has set them: position 0 is
        // marked selected, and positions 1 and 2 are marked unselected.
        adapter.selected?.invoke(0)
        adapter.unselected?.invoke(1)
        adapter.unselected?.invoke(2)

        // Each filter listener sends a fixed type key to filterProducts and logs the label from
        // the matching string resource.
        adapter.filterAllFavoritesClickListener = {
            viewModel.filterProducts("all")
            logEvent(context.getString(R.string.product_list_all))
        }

        adapter.filterFavoriteProductsClickListener = {
            viewModel.filterProducts("SalesItem")
            logEvent(context.getString(R.string.product_list_products))
        }

        adapter.filterFavoriteSparePartsClickListener = {
            viewModel.filterProducts("SparePart")
            logEvent(context.getString(R.string.product_list_spare_parts))
        }

        adapter.productClickListener = {
            openProduct(it)
        }

        adapter.instructionPdfClickListener = {
            openInstructionPdf(it)
        }

        adapter.productVideoClickListener = {
            openVideo(it)
        }

        // Disable swipe to refresh
        binding.swipeContainer.isEnabled = false
    }

    /**
     * Only the itemId is passed on; FavoritesProductViewPagerFragment reads it back under
     * ARG_PRODUCT_ID.
     */
    private fun openProduct(it: ProductSearchItemMWResponse) {
        val viewPagerFragment = FavoritesProductViewPagerFragment()
        val bundle = Bundle()
        bundle.putString(FavoritesProductViewPagerFragment.ARG_PRODUCT_ID, it.itemId)
        viewPagerFragment.arguments = bundle
        goToFragment(viewPagerFragment)
    }

    /**
     * The URL is passed under the literal key "videoURL" instead of a shared constant.
     */
    private fun openVideo(url: String) {
        val viewPagerFragment = VideoFragment()
        val bundle = Bundle()
        bundle.putString("videoURL", url)
        viewPagerFragment.arguments = bundle
        goToFragment(viewPagerFragment)
    }

    /**
     * An empty string does nothing: no intent is started and no error is set.
     */
    private fun openInstructionPdf(it: String) {
        if (it.isNotEmpty()) {

            val path: Uri = Uri.parse(it)
            val pdfViewerIntent = Intent(Intent.ACTION_VIEW).apply {
                // When a context is attached, the parsed Uri is turned into a shareable one, and
                // the raw Uri is used if that gives null. The read-permission flag lets the chosen
                // viewer open it, and NO_HISTORY keeps the viewer off the back stack.
                setDataAndType(context?.shareableUri(path) ?: path, "application/pdf")
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val intent = Intent.createChooser(pdfViewerIntent, "Open File")
            try {
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // A missing PDF app becomes a NOT_FOUND / PDF_READER error on the bound view
                // model; if there is no binding or view model, nothing is reported.
                binding?.viewModel?.apply {
                    error =
                        ErrorResponseException(
                            ErrorCode.NOT_FOUND,
                            ErrorCase.PDF_READER
                        )
                }
            }
        }
    }

    /**
     * This needs the host context to be an AppCompatActivity. addToBackStack(null) lets Back
     * return to this list.
     */
    override fun goToFragment(fragment: Fragment) {
        val transaction =
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contentFrame, fragment).addToBackStack(null).commit()
    }

    /**
     * selected=true picks Text_TabBarActive and false picks Text_TabBarInactive. Below API 23 the
     * two-argument setTextAppearance with a context is used. If no TextView is found, nothing
     * changes.
     */
    fun styleTab(tabLayout: TabLayout, position: Int, selected: Boolean) {
        val tabTextAppearance = if (selected) R.style.Text_TabBarActive else R.style.Text_TabBarInactive

        // finds the text view of the tab in the layout
        val tab = findTabForPosition(position, tabLayout)
        if (Build.VERSION.SDK_INT < 23) {
            tab?.setTextAppearance(context, tabTextAppearance)
        } else {
            tab?.setTextAppearance(tabTextAppearance)
        }
    }

    /**
     * Get the childView representing the tab, based on it's position
     * @param position of the tab
     * @return textView of the tab
     */
    private fun findTabForPosition(
        position: Int,
        tabLayout: TabLayout
    ): TextView? {
        // This depends on the TabLayout's view tree: its first child holds one container per tab,
        // and each tab's TextView is at index 1 of a LinearLayout.
        val view = tabLayout.getChildAt(0)
        // Check that the first view is a Viewgroup, as it should be
        if (view is ViewGroup) {
            // get the flat view Container
            val tabContainer = view.getChildAt(position)
            // get the linearLayout Container
            val childTabView = (tabContainer as LinearLayout).getChildAt(1)
            // check if TextView
            if (childTabView is TextView) {
                return childTabView
            }
        }

        return null
    }
}
