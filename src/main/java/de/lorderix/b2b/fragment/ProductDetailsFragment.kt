package de.lorderix.b2b.fragment

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager

import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.ProductDetailsAdapter
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.constant.ErrorCode
import de.lorderix.b2b.databinding.PopupAddToWatchlistBinding
import de.lorderix.b2b.databinding.PopupExistingWatchlistNameBinding
import de.lorderix.b2b.databinding.PopupSimpleInputBinding
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.error.ErrorCase
import de.lorderix.b2b.error.ErrorResponseException
import de.lorderix.b2b.extension.shareableUri
import de.lorderix.b2b.model.ProductItem
import de.lorderix.b2b.model.ResourceItem
import de.lorderix.b2b.viewmodel.FavoritesViewModel
import de.lorderix.b2b.viewmodel.OfflineDataViewModel
import de.lorderix.b2b.viewmodel.ProductDetailsViewModel
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.WatchlistViewModel

import java.io.File

/**
 * Binds to the snippet_recycler_view layout; getLayout must keep returning the layout whose
 * generated binding is SnippetRecyclerViewBinding.
 */
class ProductDetailsFragment : BaseFragment<SnippetRecyclerViewBinding>() {

    /**
     * Read from the fragment arguments in both onCreate and onStart; while it is null the
     * favorite, offline and watchlist actions return early or skip their work.
     */
    private var productId: String? = null
    private var viewModel: ProductDetailsViewModel? = null
    private var preferenceManager: SharedPreferences? = null

    /**
     * When this is null, saveFile still returns a local path but enqueues no download.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Set only to true, by hasVideo(), so once a video resource has been seen it stays true for
     * this fragment instance and is written into every preview built afterwards.
     */
    private var hasVideo = false

    companion object {
        /**
         * These are passed as itemType to checkStoragePermission, which compares against the
         * literal "favorite", so FAVORITE must keep that exact value.
         */
        const val FAVORITE = "favorite"
        const val OFFLINE_DATA = "offlineData"
        private val TAG = ProductDetailsFragment::class.qualifiedName
    }

    override fun onStart() {
        super.onStart()
        productId = arguments?.getString(ProductViewPagerFragment.ARG_PRODUCT_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productId = arguments?.getString(ProductViewPagerFragment.ARG_PRODUCT_ID)

        context?.let {
            preferenceManager = PreferenceManager.getDefaultSharedPreferences(it)
            downloadManager = ContextCompat.getSystemService(it, DownloadManager::class.java)
        }
        // The non-null assertion throws if the fragment has no context here; onCreate runs after
        // attach, so a context is normally present.
        logEvent(productId, null, context?.getString(R.string.product_details_open)!!)
    }

    override fun getLayout(): Int {
        return R.layout.snippet_recycler_view
    }

    override fun onBindingCreated(context: Context, binding: SnippetRecyclerViewBinding) {
        super.onBindingCreated(context, binding)

        // The model is constructed directly and loaded each time a binding is created, so
        // recreating the view starts a fresh load.
        val model = ProductDetailsViewModel(context, this.productId)
        model.load()
        viewModel = model
        binding.viewModel = model
        // Pull-to-refresh is turned off; the swipe container is only used as a layout wrapper
        // here.
        binding.swipeContainer.isEnabled = false

        // The assertion cannot fail because viewModel was assigned two lines above; the adapter
        // shares that same model instance.
        val adapter = ProductDetailsAdapter(context, viewModel!!)
        adapter.favoriteClickListener = listener@{
            toggleFavorite()
        }

        adapter.saveOfflineClickListener = listener@{ productItem ->
            toggleOfflineAvailability(productItem)
        }

        adapter.watchlistClickListener = listener@{
            addToWatchList()
        }

        adapter.imageClickListener = listener@ {
            showImageInFullscreen(it)
        }

        // PDFs and data sheets both open through openInstructionPdf, which looks up a local copy
        // before falling back to the remote URL.
        adapter.instructionPdfClickListener = listener@ {
            openInstructionPdf(it)
        }

        adapter.instructionDataSheetClickListener = listener@ {
            openInstructionPdf(it)
        }

        adapter.instructionVideoClickListener = listener@ {
            openVideo(it)
        }

        binding.recyclerView.adapter = adapter

    }

    override fun isInChargeForToolbar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume to hear DownloadManager completions while the fragment is
        // visible.
        val intent = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        activity?.registerReceiver(downloadReceiver, intent)
    }

    override fun onPause() {
        super.onPause()
        // Must mirror the registration in onResume; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        activity?.unregisterReceiver(downloadReceiver)
    }

    /**
     * Chooses by the stored preview's flags: favorite only, so the preview and its PDF are
     * deleted; watchlist only, so the favorite flag is set; watchlist and favorite, so the flag is
     * cleared. Any preview marked offline matches none of the branches and is left unchanged. With
     * no stored preview, a new favorite is created that is neither offline nor in a watchlist.
     */
    private fun toggleFavorite() {
        val itemId = productId ?: return

        // Check the existing favorite status
        val productPreviewViewModel = ProductPreviewViewModel(requireContext())
        // Looks up the persisted preview by product id; null means the product is stored nowhere
        // yet.
        val existingProductPreview = productPreviewViewModel.getProductPreview(itemId)

        if (existingProductPreview != null) {
            // Check if the product is already a favorite
            if(existingProductPreview.isFavorite && !existingProductPreview.isInWatchList && !existingProductPreview.isOffline){
                viewModel?.favorite = false
                deleteFavorite(itemId)
            }
            else if(existingProductPreview.isInWatchList && !existingProductPreview.isOffline && !existingProductPreview.isFavorite){
                viewModel?.favorite = true
                existingProductPreview.isFavorite = true
                ProductPreviewViewModel(requireContext()).setProductIsFavorite(itemId , true)
            }
            else if(existingProductPreview.isInWatchList && !existingProductPreview.isOffline && existingProductPreview.isFavorite){
                viewModel?.favorite = false
                existingProductPreview.isFavorite = false
                ProductPreviewViewModel(requireContext()).setProductIsFavorite(itemId , false)
            }
        } else {
            // Toggle favorite status if the product is not in favorites
            addFavorite(false,false)
        }
    }

    /**
     * The permission check runs first; if the user still has to be asked, the product item is
     * queued and this call does nothing more, because onRequestPermissionsResult calls this method
     * again after a grant.
     */
    private fun toggleOfflineAvailability(productItem: ProductItem) {
        val itemId = productId
        checkStoragePermission(toProductPreview(), OFFLINE_DATA, productItem)
        if(isStoragePermissionGranted && itemId != null){
            val productPreviewViewModel = ProductPreviewViewModel(requireContext())
            val offLineDataViewModel = OfflineDataViewModel(requireContext())
            val existingOffLineData = offLineDataViewModel.getOfflineData(itemId)
            val existingProductPreview = productPreviewViewModel.getProductPreview(itemId)

            // No offline record yet, so this tap switches offline storage on.
            if (existingOffLineData == null) {
                // If offline data doesn't exist, perform actions based on the existing favorite status
                productPreviewViewModel.getAllFavorites()
                // Only a favorite whose itemId equals this product gets both flags set, in storage
                // and on the loaded object.
                for (favorite in productPreviewViewModel.favorites) {
                    if (favorite.itemId == itemId) {
                        productPreviewViewModel.setProductIsFavorite(favorite.itemId, true)
                        productPreviewViewModel.setProductIsOffline(favorite.itemId, true)
                        favorite.isFavorite = true
                        favorite.isOffline = true
                    }
                }
                // With no preview stored, addFavorite creates one marked offline and downloads its
                // first image and guide PDF.
                if(existingProductPreview == null){
                    addFavorite(true, false)
                }
                // Save offline data
                addOfflineData(productItem)
                viewModel?.favorite = true
                viewModel?.offline = true
            } else {
                // If offline data exists, remove it
                if (existingProductPreview != null && (existingProductPreview.isInWatchList || existingProductPreview.isFavorite)) {
                    ProductPreviewViewModel(requireContext()).setProductIsFavorite(existingProductPreview.itemId, true)
                    ProductPreviewViewModel(requireContext()).setProductIsOffline(existingProductPreview.itemId, true)
                    existingProductPreview.isFavorite = false
                    existingProductPreview.isOffline = false
                } else {
                    deleteFavorite(itemId)
                }
                deleteOfflineData(itemId)
            }
        }
    }

    /**
     * The two flags are also kept in fields so a replay after a permission grant creates the
     * favorite with the same flags.
     */
    private fun addFavorite(isOffline: Boolean, isInWatchlist: Boolean) {
        val newFavorite = toProductPreview()
        var imagePath = ""
        var requestToDownload = false
        var instructionsLink = ""
        this.isInWatchlist = isInWatchlist
        this.isOffline = isOffline

        // If permission is still pending, isStoragePermissionGranted stays false and nothing below
        // is saved; the request is queued for replay.
        checkStoragePermission(newFavorite, FAVORITE, null)
        val itemId = productId

        if(isStoragePermissionGranted && itemId != null) {
            val viewModel = this.viewModel
            val productItem = viewModel?.productItem
            val resources = productItem?.resources
            if (viewModel != null && resources != null) {
                // Only the first image resource is downloaded as the thumbnail; continue skips the
                // PDF check for it, and later images fall through to that check.
                var isFirst = true
                for (resourceItem in resources) {
                    // The regex matches any MIME type containing "image", such as image/jpeg or
                    // image/png.
                    if (resourceItem.type == "Photo" || resourceItem.mimeType?.contains("image".toRegex()) == true) {
                        if (isFirst) {
                            imagePath = saveFile(itemId, resourceItem)
                            isFirst = false
                            continue
                        }
                    }
                    if (resourceItem.mimeType?.contains("pdf") == true) {
                        //add instructions manual to favorite
                        if (!resourceItem.url.isNullOrEmpty() && resourceItem.subType == "InstallationAndMaintenanceGuide") {
                            val pdfPath = saveFile(itemId, resourceItem)
                            instructionsLink = pdfPath
                        }
                    }
                }
            }

            newFavorite.itemThumbnail = imagePath
            newFavorite.instructionsLink = instructionsLink
            newFavorite.isInWatchList = isInWatchlist
            newFavorite.isOffline = isOffline
            newFavorite.hasVideo = hasVideo
            requestToDownload = true
        }
        else
            requestToDownload = false

        // True only when permission was granted and a product id exists, so the preview is saved
        // only in that case.
        if(requestToDownload) {
            val context = requireContext()
            ProductPreviewViewModel(context).addFavorite(newFavorite)

            Toast.makeText(context, "Favorit wurde gespeichert", Toast.LENGTH_LONG).show()

            viewModel?.favorite = true
            logEvent(newFavorite.itemId, null, context.getString(R.string.product_details_add_favorite))
        }
    }

    /**
     * Works only when a preview is stored; the stored guide PDF is removed from disk before the
     * record is deleted.
     */
    private fun deleteFavorite(itemId: String) {
        val existingPreview = ProductPreviewViewModel(requireContext()).getProductPreview(itemId)

        if (existingPreview != null) {
            if (existingPreview.instructionsLink != null) {
                val pdfLink = existingPreview.instructionsLink
                deleteFile(pdfLink!!)
            }
            ProductPreviewViewModel(requireContext()).deleteFavorite(itemId)
            val context = requireContext()
            logEvent(existingPreview.itemId, null, context.getString(R.string.product_details_remove_favorite))
        }
    }

    /**
     * Builds a copy of each image resource that holds the local file URI in place of the remote
     * one, and saves those copies with the product item; other resource types are not added to
     * this list.
     */
    private fun addOfflineData(productItem: ProductItem) {
        val resources: MutableList<ResourceItem> = ArrayList()
        // Returns before any download if no product id is known.
        val productId = this.productId ?: return

        if (productItem.resources != null) {
            for (resourceItem1 in productItem.resources) {
                // Each image resource is downloaded here, not just the first one as in
                // addFavorite; the target path depends only on product id, type and file name.
                if (resourceItem1.type == "Photo" || resourceItem1.mimeType?.contains("image".toRegex()) == true) {
                    // Start the download and keep the local file URI
                    val imageUri = saveFile(productId, resourceItem1)
                    val resource = ResourceItem(
                        imageUri,
                        resourceItem1.mimeType,
                        resourceItem1.type,
                        resourceItem1.subType,
                        resourceItem1.videoUrl
                    )
                    resources.add(resource)
                }
            }
        }
        // Save offline data
        OfflineDataViewModel(requireContext()).saveOffLineData(
            productId,
            productItem,
            resources
        )
        // The assertion throws if the fragment has lost its context by this point.
        logEvent(productId, null, getContext()?.getString(R.string.product_details_add_offline)!!)
    }

    /**
     * Reads the stored record back into a ProductItem to find the local files it listed, deletes
     * them, then removes the record and clears the offline flag in storage and on the screen
     * model.
     */
    private fun deleteOfflineData(itemId: String) {
        val existingOfflineData = OfflineDataViewModel(requireContext()).getOfflineData(itemId)
        // A record with an empty stored string skips parsing and file cleanup but is still deleted
        // below.
        if (existingOfflineData != null && existingOfflineData.offlineDataString != "") {
            logEvent(itemId, null, getContext()?.getString(R.string.product_details_remove_offline)!!)

            val productItem = OfflineDataViewModel(requireContext()).toProductItem(existingOfflineData)

            if (productItem.resources != null) {
                for (resourceItem in productItem.resources) {
                    if (resourceItem.url != null) deleteFile(resourceItem.url!!)
                }
            }
        }
        OfflineDataViewModel(requireContext()).deleteOfflineData(itemId)
        ProductPreviewViewModel(requireContext()).setProductIsOffline(itemId, false)
        FavoritesViewModel(requireContext()).getAllFavorites()
        viewModel?.offline = false
    }

    private fun saveFile(productId: String, resourceItem: ResourceItem): String {
        val dm = downloadManager
        val localFile: File = getLocalFileFor(productId, resourceItem)
        val localUri = Uri.fromFile(localFile).toString()

        // The "http" check also accepts https URLs; anything else is not queued.
        if (dm != null && resourceItem.url != null && resourceItem.url!!.contains("http")) {
            val request = DownloadManager.Request(Uri.parse(resourceItem.url))
            request.setDestinationUri(Uri.fromFile(localFile))
            dm.enqueue(request)
        } else {
            // nothing to download without a download manager or an http url
            System.out.println()
        }

        return localUri
    }

    private fun deleteFile(imageSource: String): Boolean {
        if (imageSource.contains("file://")) {
            val imagePath = imageSource.split("file://").toTypedArray()[1]
            val file = File(imagePath)

            if (file.exists()) {
                file.delete()
                val context = requireContext()

                // Notify media scanner to remove the file from the device storage
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri: Uri = Uri.fromFile(file) // Convert File to Uri
                mediaScanIntent.data = contentUri
                context.sendBroadcast(mediaScanIntent)
            }
        }
        return true
    }

    private fun getProductDirectory(productId: String): File {
        // All downloaded files of one product share this folder, named after the product id.
        return File(requireContext().getExternalFilesDir(null), productId)
    }

    /**
     * Builds "<type>/<last URL segment>" inside the product folder; a null type gives a folder
     * named "null". Image viewing and PDF opening use the same mapping to find offline copies.
     */
    private fun getLocalFileFor(productId: String, productImage: ResourceItem): File {
        val uriToDownload = Uri.parse(productImage.url)
        return File(
            getProductDirectory(productId),
            productImage.type.toString() + "/" + uriToDownload.lastPathSegment
        )
    }

    /**
     * Last flags passed to addFavorite; the permission replay reuses them for every queued
     * favorite.
     */
    private var isInWatchlist = false
    private var isOffline = false
    private var isPhasedOut = false
    /**
     * Overwritten by each checkStoragePermission call and read right after it by the caller.
     */
    private var isStoragePermissionGranted: Boolean = false
    /**
     * Filled when a permission request is started and cleared in onRequestPermissionsResult.
     */
    private val favoritesToAddLater: MutableList<ProductPreview> = ArrayList()
    /**
     * Keys are previews built at queue time; only the product items are used when the queue is
     * replayed.
     */
    private val offlineDataToAddLater: MutableMap<ProductPreview, ProductItem> = HashMap()

    private fun showImageInFullscreen(resourceItem: ResourceItem) {
        val productId = productId

        var filePath: String? = null

        // Check if the viewModel is not null before accessing its properties
        if (productId != null && viewModel?.offline == true) {
            // File is available offline
            val localFile: File = getLocalFileFor(productId, resourceItem)
            if (localFile.exists()) {
                filePath = localFile.canonicalPath
            }
        }

        // If the file is not available offline, use URL
        if (filePath == null) {
            filePath = resourceItem.url
        }
        if (filePath != null) {
            val bundle = Bundle()
            bundle.putString("argImageFilePath", filePath)

            if (context != null) {
                // The cast throws ClassCastException if the host activity is not an
                // AppCompatActivity.
                val fm: FragmentManager =
                    (activity as AppCompatActivity).supportFragmentManager
                val imageViewerFragment = ImageViewerFragment()
                imageViewerFragment.arguments = bundle
                imageViewerFragment.show(fm, null)
            }
        }
    }

    /**
     * Same lookup as showImageInFullscreen: the existing local file when offline, else the parsed
     * remote URL.
     */
    private fun openInstructionPdf(resourceItem: ResourceItem) {
        val productId = productId
        var uri: Uri? = null

        // Check if the viewModel is not null before accessing its properties
        if (productId != null && viewModel?.offline == true) {
            // File is available offline
            val localFile: File = getLocalFileFor(productId, resourceItem)
            if (localFile.exists()) {
                uri = Uri.fromFile(localFile)
            }
        }

        // If the URI is still null, it means the file is not available offline, then use the URL
        if (uri == null) {
            uri = Uri.parse(resourceItem.url)
        }
        // Start an intent to open the PDF file
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The URI goes through the project's shareableUri extension before being handed to
            // another app.
            intent.setDataAndType(requireContext().shareableUri(uri), "application/pdf")
            // NO_HISTORY keeps the viewer out of the back stack; GRANT_READ_URI_PERMISSION lets
            // the chosen app read the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser: Intent = Intent.createChooser(intent, "Open File")
            // If no app can show PDFs, the exception is caught and the tap does nothing.
            try {
                startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                // PDF viewer app not installed
            }
        }
    }

    /**
     * Swaps contentFrame to a VideoFragment that gets the resource's videoUrl under "videoURL";
     * the back stack entry lets Back return to the details. The context cast throws if the host is
     * not an AppCompatActivity.
     */
    private fun openVideo(resourceItem: ResourceItem) {
        val videoFragment = VideoFragment()
        val bundle = Bundle()
        bundle.putString("videoURL", resourceItem.videoUrl)
        videoFragment.arguments = bundle

        val fm: FragmentManager =
            (context as AppCompatActivity).supportFragmentManager
        fm.beginTransaction()
            .replace(R.id.contentFrame, videoFragment)
            .addToBackStack(null)
            .commit()
    }


    /**
     * Returns an empty ProductPreview when no product is loaded yet. Otherwise it refreshes the
     * cached thumbnail, instructions link and video fields from the resources, records
     * phasedOutProduct in isPhasedOut, and builds the preview from those fields and the display
     * name lines, with null lines turned into empty strings.
     */
    private fun toProductPreview(): ProductPreview {
        val productItem = viewModel?.productItem
        var productPreview = ProductPreview()
        var line1 : String = ""
        var itemFamily = ""
        var itemType = ""
        var itemCode = ""

        if (viewModel != null) {
            if (viewModel!!.productItem != null) {
                val displayName = productItem?.displayName
                line1 = if (displayName?.line1 != null) displayName.line1 else ""
                val line2 = if (displayName?.line2 != null) displayName.line2 else ""
                val line3 = if (displayName?.line3 != null) displayName.line3 else ""
                val line4 = if (displayName?.line4 != null) displayName.line4 else ""
                val line5 = if (displayName?.line5 != null) displayName.line5 else ""
                itemFamily = if (productItem?.itemFamily != null) productItem.itemFamily else ""
                itemType = if (productItem?.itemType != null) productItem.itemType else ""
                itemCode = if (productItem?.itemCode != null) productItem.itemCode!! else ""
                // Throws if a product is loaded while productId is null.
                val itemId = productId!!
                val resources = productItem?.resources
                // With no resources the cached link fields are not refreshed and keep whatever an
                // earlier call stored, initially empty strings.
                if (resources != null && resources.isNotEmpty()) {
                    getPhoto(resources)
                    getInstructionsLink(resources)
                    hasVideo(resources)
                }
                // Wenn das Produkt out of stock gamacht ist
                if (productItem != null) this.isPhasedOut = productItem.phasedOutProduct
                if(productItem != null) productPreview =
                    ProductPreview(
                        0L,
                        itemId,
                        true,
                        false,
                        false,
                        isPhasedOut,
                        hasVideo,
                        line1,
                        line2,
                        line3,
                        line4,
                        line5,
                        itemType,
                        itemFamily,
                        itemCode,
                        thumbnailUrl,
                        instructionsLink,
                        videoLink
                    )
            }
        }
        return productPreview
    }


    /**
     * Only API 23 to 32 get a runtime check; below 23 the permission is granted at install, and
     * from API 33 on WRITE_EXTERNAL_STORAGE no longer grants anything, so both are treated as
     * granted. When asking, the work is queued and the request is sent with code 1; the answer
     * arrives later in onRequestPermissionsResult.
     */
    private fun checkStoragePermission(newFavorite: ProductPreview?, itemType: String?, productItem : ProductItem?) {
        // Check Build Version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Check Permission
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PermissionChecker.PERMISSION_GRANTED) {
                // Permission Granted
                Log.v(TAG, "Permission is granted")
                isStoragePermissionGranted = true
            } else {
                // Permission Revoked
                isStoragePermissionGranted = false
                // Add to favorites later (when permission is granted)
                if (itemType == "favorite") favoritesToAddLater.add(toProductPreview())
                else if (productItem != null) offlineDataToAddLater[toProductPreview()] = productItem

                // Request the permission
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        } else { // Permission Granted (SDK lower than Marshmallow, or Android 13 and later)
            Log.v(TAG, "Permission is granted")
            isStoragePermissionGranted = true
        }
    }

    /**
     * Goes through each permission in the result; only WRITE_EXTERNAL_STORAGE with a granted
     * result counts as granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Check if the permission is granted
        for (i in permissions.indices) {
            // Each denied permission in the result sets the PERMISSIONS error on the list model and
            // drops the queued requests, so a later grant replays only the tap that asked for it.
            val permissionGranted = (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED)
            if (!permissionGranted) {
                val listModel = binding?.viewModel
                listModel?.setError(ErrorResponseException(ErrorCode.UNAUTHORIZED, ErrorCase.PERMISSIONS))
                favoritesToAddLater.clear()
                offlineDataToAddLater.clear()
            }

            // If there are favorites to add later and the permission is granted, add them now
            if (favoritesToAddLater.isNotEmpty() && permissionGranted) {
                // addFavorite runs once per queued entry, using the isOffline and isInWatchlist
                // fields and the currently loaded product rather than the queued preview; two
                // queued entries mean two runs with the same flags.
                for (i in favoritesToAddLater.indices) {
                    addFavorite(isOffline, isInWatchlist)
                }
                favoritesToAddLater.clear()
            }

            if (offlineDataToAddLater.isNotEmpty() && permissionGranted) {
                for ((_, productItem) in offlineDataToAddLater) {
                    // Replays through toggleOfflineAvailability, which checks the permission
                    // again, now granted, and then toggles offline storage.
                    toggleOfflineAvailability(productItem)
                }
                offlineDataToAddLater.clear()
            }
        }
    }

    /**
     * Lists every stored watchlist as a clickable name; a tap adds this product to that list, and
     * the add button closes this dialog and opens the new-watchlist dialog instead.
     */
    private fun addToWatchList() {
        // Using alert dialog builder
        val builder = AlertDialog.Builder(context)

        // Add a custom layout to the dialog
        val binding: PopupAddToWatchlistBinding = PopupAddToWatchlistBinding.inflate(layoutInflater)

        // Set the custom layout to the dialog
        builder.setView(binding.root)
        builder.setTitle("")

        // Create and show the dialog
        val dialog: AlertDialog = builder.show()
        // A transparent window background leaves the inflated layout's own background as the
        // visible frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        val watchlistViewModel = WatchlistViewModel(requireContext())
        val loadedWatchLists = watchlistViewModel.getAllWatchLists()
        if (loadedWatchLists != null) {
            for (watchlist in loadedWatchLists) {
                //Add Item Name
                val bindingItem: PopupExistingWatchlistNameBinding = PopupExistingWatchlistNameBinding.inflate(layoutInflater)
                bindingItem.existingName.text = watchlist.name
                bindingItem.existingName.setOnClickListener {
                    val itemId = productId
                    // The assertion throws if a stored watchlist has no id.
                    if (itemId != null) addToWatchlist(dialog, watchlist.id!!)
                }
                binding.watchlists.addView(bindingItem.root)
            }
        }
        binding.cancel.setOnClickListener { dialog.dismiss() }
        binding.addWatchlist.setOnClickListener {
            dialog.dismiss()
            showNewWatchlistPopup()
        }
    }

    /**
     * On OK it stores a preview for this product, creates a watchlist with the typed name
     * containing this product, reads the new list's id back by that name and shows the
     * confirmation. A thrown exception is printed and the dialog stays open.
     */
    private fun showNewWatchlistPopup() {
        // Using alert dialog builder
        val builder = AlertDialog.Builder(context)

        // Add a custom layout to the dialog
        val binding: PopupSimpleInputBinding = PopupSimpleInputBinding.inflate(layoutInflater)

        // dialog view by the above binding
        builder.setView(binding.root)
        binding.rootLayout.setBackgroundResource(R.drawable.popup_background)
        binding.title.text =
            context?.getString(R.string.watchlist_new)

        // Create and show the dialog
        val dialog: AlertDialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        // Set OnClickListener for buttons inside the dialog
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnOK.setOnClickListener {
            val name = binding.name.text.toString()
            val itemId = productId
            if (itemId != null) {
                try {
                    val productPreview = toProductPreview()
                    ProductPreviewViewModel(requireContext()).addProductPreview(
                        false,
                        false,
                        true,
                        hasVideo,
                        productPreview
                    )
                    WatchlistViewModel(requireContext()).addWatchlist(name, itemId, "PRODUCT")
                    val newWatchlistId = WatchlistViewModel(requireContext()).getWatchListId(name)
                    dialog.dismiss()
                    confirm(newWatchlistId)
                } catch (e: Exception) {
                    System.out.println(e)
                }
            }
        }
    }

    /**
     * btnCancel is relabelled with the OK text and only closes the dialog; btnOK is relabelled
     * with the show text and opens WatchlistDetailsFragment for the given id under "watchlistId".
     */
    private fun confirm(watchListId: Long) {
        // Using alert dialog builder
        val builder = AlertDialog.Builder(context)

        // Add a custom layout to the dialog
        val binding: PopupSimpleTextBinding = PopupSimpleTextBinding.inflate(layoutInflater)
        binding.title.visibility = View.VISIBLE
        binding.content.text =
            context?.getString(R.string.watchlist_updated)
        binding.btnCancel.text = context?.getString(R.string.common_ok)
        binding.btnOK.text = context?.getString(R.string.common_show)

        // Set the custom layout to the dialog
        builder.setView(binding.root)

        // Create and show the dialog
        val dialog: AlertDialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        // Set OnClickListener for buttons inside the dialog
        binding.btnCancel.setOnClickListener { dialog.dismiss() }

        // Show the watchlist with the given id
        binding.btnOK.setOnClickListener {
            dialog.dismiss()
            // The context cast throws if the host is not an AppCompatActivity.
            val fm: FragmentManager = (context as AppCompatActivity).supportFragmentManager
            val watchlistDetailsFragment = WatchlistDetailsFragment()
            val bundle = Bundle()
            bundle.putLong("watchlistId", watchListId)
            watchlistDetailsFragment.arguments = bundle
            // Begin the transaction
            fm.beginTransaction().replace(R.id.contentFrame, watchlistDetailsFragment).addToBackStack(null)
                .commit()
        }
    }

    /**
     * Stores the preview first, then adds the product only if it is not already in the chosen
     * list, so a repeated tap just shows the confirmation. If adding throws, the method returns
     * without confirming and the list dialog stays open.
     */
    private fun addToWatchlist(dialog: AlertDialog, watchListId: Long) {
        val productPreview = toProductPreview()
        ProductPreviewViewModel(requireContext()).addProductPreview(
            false,
            false,
            true,
            hasVideo,
            productPreview
        )

        val watchListViewModel = WatchlistViewModel(requireContext())
        // Throws if productId is null; the click handler that calls this checks for that first.
        val itemId = productId!!
        val isAlreadyIn = watchListViewModel.isProductAlreadyInThisList(watchListId, itemId, "PRODUCT")

        if (!isAlreadyIn) {
            try {
                watchListViewModel.addToWatchlist(watchListId, itemId, "PRODUCT")
            } catch (e: Exception) {
                System.out.println(e)
                return
            }
        }
        confirm(watchListId)
        dialog.dismiss()
    }

    /**
     * Set false once a PDF link is found and not reset in this class, so instructionsLink keeps
     * the first PDF found by any earlier call.
     */
    private var firstInstructionsLink = true
    /**
     * Caches filled by the helper methods below and read by toProductPreview when it builds the
     * preview.
     */
    private var thumbnailUrl = ""
    private var instructionsLink = ""
    private var videoLink = ""
    private var videoBild= ""


    /**
     * Picks the first resource whose URL contains ".pdf" or whose MIME type is application/pdf,
     * unlike addFavorite, which also requires the guide subtype.
     */
    private fun getInstructionsLink(resources: List<ResourceItem>) {
        for (resourceItem in resources) {
            if (firstInstructionsLink) {
                if (resourceItem.url != null) {
                    if (resourceItem.url?.contains(".pdf") == true
                        || resourceItem.mimeType == "application/pdf") {
                        firstInstructionsLink = false
                        instructionsLink = resourceItem.url.toString()
                    }
                }
            }
        }
    }

    /**
     * The first Photo or TechnicalImage resource with a URL wins; isFirst is local, so each call
     * searches again.
     */
    private fun getPhoto(resources: List<ResourceItem>) {
        var isFirst = true
        for (resourceItem in resources) {
            if (resourceItem.type == "Photo" || resourceItem.type == "TechnicalImage") {
                if (isFirst) {
                    if (resourceItem.url != null) {
                        isFirst = false
                        thumbnailUrl = resourceItem.url!!
                    }
                }
            }
        }
    }

    /**
     * Every matching Video resource overwrites the links, so the last one with both a non-empty
     * url and videoUrl wins. The return value reflects the field and can be true from an earlier
     * call even if this list has no video.
     */
    private fun hasVideo(resources: List<ResourceItem>): Boolean {

        for (resourceItem in resources) {
            if (resourceItem.type == "Video") {
                if(resourceItem.url != null && resourceItem.url!!.isNotEmpty()) {
                    if(resourceItem.videoUrl != null && resourceItem.videoUrl!!.isNotEmpty()) {
                        videoLink = resourceItem.videoUrl!!
                        videoBild = resourceItem.url!!
                        hasVideo = true
                    }
                }
            }
        }
        return hasVideo
    }
    /**
     * Called when an observed download is complete.
     * Unregister this receiver when it is not needed any more!
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadManager = downloadManager
            val preferenceManager = preferenceManager
            val itemId = productId
        }
    }

    /**
     * Logs an event per pager page: position 0 logs the product page name, any other position logs
     * the spare parts page name. Without a context nothing is logged.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        var resName: String? = null

        if(position == 0) {
            context?.let {
                resName = context?.getString(R.string.product_details_product)
            }
        } else {
            context?.let {
                resName = context?.getString(R.string.product_details_spare_parts)
            }
        }
        resName?.let { logEvent(it) }
    }
}
