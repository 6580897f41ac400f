/*
 * Shows one spare part's details in a swipe-refreshable list and lets the user add that part to a
 * watchlist. The spare part id is read from the arguments in onCreate; onBindingCreated then
 * builds and loads a view model with it and wires the adapter's image, product and watchlist
 * callbacks. The watchlist flow starts at a chooser dialog and goes either to an existing list or
 * through a new-list input dialog. Both paths store a ProductPreview built from the loaded item,
 * then open a confirmation dialog that can navigate to the watchlist's details.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.SparePartDetailsAdapter
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.databinding.PopupAddToWatchlistBinding
import de.lorderix.b2b.databinding.PopupExistingWatchlistNameBinding
import de.lorderix.b2b.databinding.PopupSimpleInputBinding
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.model.ResourceItem
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.SparePartDetailsViewModel
import de.lorderix.b2b.viewmodel.WatchlistViewModel

class SparePartDetailsFragment : ViewModelFragment<SparePartDetailsViewModel, SnippetRecyclerViewBinding>() {

    /**
     * Null when the argument is missing; in that case the watchlist click handlers do nothing.
     */
    private var sparePartId: String? = null

    companion object {
        /**
         * Key under which callers pass the spare part id in the fragment arguments.
         */
        var ARG_SPARE_PART_ID = "argSparePartId"
    }

    /**
     * Uses the id that onCreate reads, so it holds null if it is called before onCreate.
     */
    override fun createViewModel(context: Context): SparePartDetailsViewModel {
        return SparePartDetailsViewModel(context, sparePartId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sparePartId = arguments?.getString(ARG_SPARE_PART_ID)
    }

    override fun onBindingCreated(context: Context, binding: SnippetRecyclerViewBinding) {
        super.onBindingCreated(context, binding)

        // This instance is the one that is loaded and assigned to this.viewModel, so
        // toProductPreview reads its bomItem.
        val viewModel = SparePartDetailsViewModel(context, sparePartId)
        viewModel.load()

        binding.setViewModel(viewModel)
        this.viewModel = viewModel

        val adapter = SparePartDetailsAdapter(context, viewModel)
        binding.recyclerView.adapter = adapter

        // Logs a tracking event before opening the image, so each fullscreen view is counted.
        adapter.imageClickListener = {
            val trackingLabel = context.getString(R.string.product_details_spare_parts_show_image_fulscreen)
            logEvent(trackingLabel)
            showImageInFullscreen(it)
        }

        adapter.watchlistClickListener = {
            createPopUp()
        }

        // Assumes the context is an AppCompatActivity; the product pager replaces the content
        // frame and is put on the back stack, so pressing back returns here.
        adapter.productClickListener = {id ->
            val transaction: FragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            val fragment = ProductViewPagerFragment()
            val arguments = Bundle()
            arguments.putString(ProductViewPagerFragment.ARG_PRODUCT_ID, id)
            fragment.arguments = arguments
            transaction.replace(R.id.contentFrame, fragment).addToBackStack(null).commit()
        }

        binding.swipeContainer.setColorSchemeColors(
            context.getColorFromAttr(R.attr.colorOnPrimary)
        )

        // Pull-to-refresh reloads the same view model that the adapter and binding already hold.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
    }

    private fun showImageInFullscreen(item: ResourceItem) {
        val imageUrl = item.url
        // Resources without a URL cannot be shown, so a tap on them is ignored.
        if (imageUrl != null) {
            val bundle = Bundle()
            bundle.putString("argImageFilePath", imageUrl)
            // Only runs while the fragment is attached; the viewer is shown as a dialog through
            // the activity's fragment manager.
            context?.let {
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
                ImageViewerFragment().apply {
                    arguments = bundle
                    show(supportFragmentManager, "ImageViewer_Tag")
                }
            }
        }
    }

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.spare_part_details_title)

    override fun getLayout(): Int = R.layout.snippet_recycler_view

    override fun getViewModelClass(): Class<SparePartDetailsViewModel> = SparePartDetailsViewModel::class.java

    /* *******************************************************************
     *                  Watchlist logic
     ******************************************************************** */

    private fun createPopUp() {
        // Builds the chooser dialog: one row per stored watchlist, a cancel button and a button
        // for a new list.
        val builder = AlertDialog.Builder(context)
        val binding = PopupAddToWatchlistBinding.inflate(layoutInflater)

        builder.setView(binding.root)
        builder.setTitle("")

        val alertDialog = builder.show()
        // A transparent window lets the inflated layout's own background and shape show.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.setGravity(Gravity.CENTER)

        val wListVM = WatchlistViewModel(context!!)
        val watchlists = wListVM.getAllWatchLists()

        // A null result adds no rows, leaving only cancel and new-list.
        watchlists?.forEach { watchList ->
            val watchlistBinding = PopupExistingWatchlistNameBinding.inflate(layoutInflater)
            val watchlistName: TextView = watchlistBinding.existingName
            watchlistName.text = watchList.name
            watchlistName.setOnClickListener {
                // The captured watchList.id decides which list receives the part.
                sparePartId?.let {
                    addToWatchlist(alertDialog, watchList.id, it)
                }
            }
            binding.watchlists.addView(watchlistBinding.root)
        }
        binding.cancel.setOnClickListener {
            alertDialog.dismiss()
        }
        // The chooser is closed before the input dialog opens, so only one dialog is on screen.
        binding.addWatchlist.setOnClickListener {
            alertDialog.dismiss()
            showNewWatchlistPopup()
        }
    }

    private fun showNewWatchlistPopup() {
        val builder = AlertDialog.Builder(context)
        val binding = PopupSimpleInputBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        binding.rootLayout.setBackgroundResource(R.drawable.popup_background)

        binding.title.text = context?.getString(R.string.watchlist_new)

        val alertDialog = builder.show()
        alertDialog.window?.setGravity(Gravity.CENTER)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        binding.btnOK.setOnClickListener {
            // The name is used as typed and later looked up again to find the new list's id.
            val name = binding.name.text.toString()
            sparePartId?.let {
                try {
                    // The preview is stored before the watchlist is created.
                    val productPreview = toProductPreview()
                    ProductPreviewViewModel(context!!)
                        .addProductPreview(
                            false, false, true, false, productPreview)
                    WatchlistViewModel(context!!).addWatchlist(name, it, "SPARE_PART")
                    // The id is found by name after adding, and the confirmation dialog uses it to
                    // open that list.
                    val id = WatchlistViewModel(context!!).getWatchListId(name)

                    alertDialog.dismiss()
                    confirm(id)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
        }
    }

    /**
     * Adds the part to an existing list, then confirms.
     */
    private fun addToWatchlist(alertDialog: AlertDialog, id: Long, sparePartId: String) {
        val productPreview = toProductPreview()

        ProductPreviewViewModel(context!!).addProductPreview(
            false, false, true, false, productPreview
        )

        // If the part is already in this list, nothing is added, but the dialog still closes and
        // the confirmation still shows.
        if (!WatchlistViewModel(context!!).isProductAlreadyInThisList(id, sparePartId, "SPARE_PART")) {
            try {
                WatchlistViewModel(context!!).addToWatchlist(id, sparePartId, "SPARE_PART")
            } catch (ex: Exception) {
                println(ex)
                // Returning here keeps the chooser open and skips the confirmation; the preview
                // has already been stored.
                return
            }
        }
        alertDialog.dismiss()
        confirm(id)
    }

    /**
     * Returns a default ProductPreview unless the view model, the id and the loaded bomItem are
     * all present.
     */
    private fun toProductPreview(): ProductPreview {
        var result = ProductPreview()
        val sparePartId = sparePartId
        val item = viewModel?.bomItem
        if (viewModel != null && sparePartId != null && item != null) {
            val displayName = item.displayName
            // Missing display-name lines become empty strings, so all five lines are always
            // non-null.
            val line1 = displayName?.line1 ?: ""
            val line2 = displayName?.line2 ?: ""
            val line3 = displayName?.line3 ?: ""
            val line4 = displayName?.line4 ?: ""
            val line5 = displayName?.line5 ?: ""

            var previewPic = ""
            var previewPdf = ""

            // The first photo/technical image and the first PDF become the preview files
            val fileList = viewModel?.bomItem?.resources
            fileList?.apply {
                if (!this.isEmpty()) {
                    var firstPic = true
                    var firstPdf = true
                    for (file in fileList) {
                        val fileUrl = file.url
                        // The match is case-sensitive. The first resource whose type is Photo or
                        // TechnicalImage and that has a URL wins. For example, with [Photo with no
                        // URL, TechnicalImage at x, Photo at y], previewPic is x.
                        if ((file.type.equals("Photo", ignoreCase = false)
                                    || file.type.equals(
                                "TechnicalImage",
                                ignoreCase = false
                            )
                                    ) && firstPic && fileUrl != null
                        ) {
                            previewPic = fileUrl
                            firstPic = false
                        }

                        val pdfUrl = file.url
                        // The PDF is chosen by mimeType, independent of type, so one resource can
                        // set both the picture and the PDF. For example, with [mimeType Pdf at p,
                        // mimeType Pdf at q], previewPdf is p.
                        if (file.mimeType.equals("Pdf", ignoreCase = false)
                            && firstPdf && pdfUrl != null
                        ) {
                            previewPdf = pdfUrl
                            firstPdf = false
                        }
                    }
                }
            }

            // Positional arguments: the spare part id goes second, followed by fixed flags and the
            // five display lines, then three empty strings and the two preview URLs.
            result = ProductPreview(
                0L, sparePartId, true, false, false, false, false,
                line1, line2, line3, line4, line5,
                "", "", "",
                previewPic,
                previewPdf
            )
        }
        return result
    }

    /**
     * Confirmation dialog: the left button, labelled OK, only closes it; the right button,
     * labelled Show, opens the watchlist details.
     */
    private fun confirm(id: Long) {
        val builder = AlertDialog.Builder(context)
        val binding = PopupSimpleTextBinding.inflate(layoutInflater)

        binding.title.visibility = View.VISIBLE
        binding.content.text = context?.getString(R.string.watchlist_updated)
        binding.btnCancel.text = context?.getString(R.string.common_ok)
        binding.btnOK.text = context?.getString(R.string.common_show)
        builder.setView(binding.root)

        val alertDialog = builder.show()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.setGravity(Gravity.CENTER)

        binding.btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        binding.btnOK.text = context?.getString(R.string.common_show)
        binding.btnOK.setOnClickListener {
            alertDialog.dismiss()
            // Again assumes the context is an AppCompatActivity; the details screen is added to
            // the back stack under the "watchlistId" key.
            val transaction: FragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            val fragment = WatchlistDetailsFragment()
            val arguments = Bundle()
            arguments.putLong("watchlistId", id)
            fragment.arguments = arguments
            transaction.replace(R.id.contentFrame, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }
}
