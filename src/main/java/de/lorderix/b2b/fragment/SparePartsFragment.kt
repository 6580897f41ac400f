/*
 * Shows the spare parts of one product, whose ID comes from the fragment arguments. That ID is
 * used to build the view model and to start the product load. The adapter's callbacks route
 * thumbnail loading and item taps back into this fragment. Tapping a part replaces the content
 * frame with its details screen. The thumbnail and the show button both open the current thumbnail
 * URL in a fullscreen image dialog.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.SparePartsAdapter
import de.lorderix.b2b.databinding.FragmentSparePartsBinding
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.viewmodel.SparePartsViewModel

class SparePartsFragment : ViewModelFragment<SparePartsViewModel, FragmentSparePartsBinding>() {

    var productId: String? = null

    override fun createViewModel(context: Context): SparePartsViewModel {
        // Throws if productId is still null, so the arguments must carry ARG_PRODUCT_ID and
        // onCreate must have run before the view model is built.
        return SparePartsViewModel(context, productId!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productId = arguments?.getString(ProductViewPagerFragment.ARG_PRODUCT_ID)
    }

    override fun onViewModelCreated(
        context: Context,
        viewModel: SparePartsViewModel,
        binding: FragmentSparePartsBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)

        productId?.let {
            viewModel.getProduct(it)
        }

        val adapter = SparePartsAdapter(viewModel)
        // The adapter only triggers the load; the URL is read from the view model's current
        // thumbnailURL.
        adapter.imageLoad = { loadImage() }
        adapter.sparePartClickListener = { showSparePartsDetails(it) }

        binding.viewModel = viewModel
        binding.include.viewModel = viewModel
        binding.include.recyclerView.adapter = adapter

        binding.sparePartsIvThumbnail.setOnClickListener {
            showImageInFullscreen(binding.viewModel?.thumbnailURL)
        }

        binding.btnShow.setOnClickListener {
            showImageInFullscreen(binding.viewModel?.thumbnailURL)
        }
    }

    private fun showSparePartsDetails(entityId: String?) {
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = SparePartDetailsFragment()
        val bundle = Bundle()
        bundle.putString(SparePartDetailsFragment.ARG_SPARE_PART_ID, entityId)
        fragment.arguments = bundle
        // Adding the transaction to the back stack lets the back button return to this list.
        transaction.replace(R.id.contentFrame, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showImageInFullscreen(imgUrl: String?) {
        // A null URL does nothing, so taps before the thumbnail URL is known are ignored.
        if (imgUrl != null) {
            val args = Bundle().apply {
                putString("argImageFilePath", imgUrl)
            }
            context?.let {
                val fm = (activity as AppCompatActivity).supportFragmentManager
                val imageViewer = ImageViewerFragment().apply {
                    arguments = args
                }
                imageViewer.show(fm, "ImageViewer_Tag")
            }
        }
    }

    private fun loadImage() {
        val imgUrl = viewModel?.thumbnailURL

        // URLs of three characters or fewer are skipped, which also keeps the substring below in
        // range. For "a.pdf" the last four characters are ".pdf", so nothing is loaded. The check
        // is case-sensitive, so ".PDF" still goes to Glide.
        if (imgUrl != null && imgUrl.length > 3) {

            val isPDFFormat = imgUrl.substring(imgUrl.length - 4) == ".pdf"

            if (!isPDFFormat) {
                GlideApp
                    .with(binding!!.root.context)
                    .load(imgUrl)
                    .fitCenter()
                    .placeholder(R.drawable.img_product_thumbnail_placeholder)
                    .into(binding!!.sparePartsIvThumbnail)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_spare_parts
    }

    override fun getViewModelClass() = SparePartsViewModel::class.java

    override fun isInChargeForToolbar() = false
}
