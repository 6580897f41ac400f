/*
 * Shows the contents of one watchlist, taken from WatchlistDetailsViewModel, in a swipe-to-refresh
 * RecyclerView. The watchlist id comes in through the fragment arguments and is handed to the view
 * model in onViewModelCreated. Tapping a row opens a product, spare-part, video or PDF view; the
 * fragment views are swapped into contentFrame and pushed onto the back stack. Swiping a row
 * removes it from the view model's lists at once and queues it in one of two pending lists, which
 * are passed to ProductPreviewViewModel only in onDetach. The view model can also ask for a dialog
 * that deletes the whole watchlist, and share() builds plain text from the same lists.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.WatchlistDetailsAdapter
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.model.Properties
import de.lorderix.b2b.user.UserManagerImpl
import de.lorderix.b2b.user.UserReception
import de.lorderix.b2b.viewmodel.ProductPreviewViewModel
import de.lorderix.b2b.viewmodel.WatchlistDetailsViewModel
import pl.kitek.rvswipetodelete.SwipeToDeleteCallback

class WatchlistDetailsFragment : ViewModelFragment<WatchlistDetailsViewModel, SnippetRecyclerViewBinding>() {

    /**
     * Set from the arguments in onCreate and copied into watchlistId in onViewModelCreated; it
     * stays null when the fragment has no arguments.
     */
    private var param: Long? = null
    /**
     * Lazy, so the manager is fetched on first use; context!! throws if that first use happens
     * while the fragment is not attached.
     */
    private val mUserManager: UserManagerImpl by lazy { UserReception.CallbackReception.getUserManager(context!!) }
    /**
     * Rows swiped away but not yet deleted remotely; products and spare parts are kept apart
     * because onDetach sends a different type string for each.
     */
    private val toDeleteProductsFromWatchlist: MutableList<ProductPreview> = ArrayList()
    private val toDeleteSparePartsFromWatchlist: MutableList<ProductPreview> = ArrayList()

    override fun getLayout() = R.layout.snippet_recycler_view

    override fun createViewModel(context: Context) = WatchlistDetailsViewModel(context)

    override fun getViewModelClass() = WatchlistDetailsViewModel::class.java

    override fun getToolbarTitle(): CharSequence? {
        return context?.getString(R.string.watchlist_title)
    }

    /**
     * Starts at -1 but is overwritten with param, so it becomes null when no id was passed;
     * onDetach sends this value with every queued removal.
     */
    private var watchlistId: Long? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent, so arguments without an id yield 0
            // rather than null.
            param = it.getLong(ARG_WATCHLIST_ID)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any existing items so inflating the main menu does not duplicate entries.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
        // The icon shows the login state at the time the menu is built, and the click listener
        // checks the state again when tapped.
        if(mUserManager.isLoggedIn()){
            menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle)
        } else {
            menu.findItem(R.id.action_account).icon = context?.getDrawable(R.drawable.ic_account_circle_not_logged_in)
        }
        menu.findItem(R.id.action_account)?.setOnMenuItemClickListener {
            if (mUserManager.isLoggedIn()) {
                refreshToken()
            } else {
                goToFragment(LoginFragment(), context?.getString(R.string.login_title))
            }
            true
        }
        menu.findItem(R.id.action_info)?.setOnMenuItemClickListener {
            logEvent(context?.getString(R.string.info_open)!!)
            goToFragment(InfoFragment(), null)
            true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Opens ProductViewPagerFragment with ARG_PRODUCT_ID by default; only SPARE_PART swaps in
     * SparePartDetailsFragment and a fresh bundle with ARG_SPARE_PART_ID, so every other
     * Properties value opens the product view.
     */
    private fun goToFragment(property: Properties, itemId: String?) {
        val fragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        var fragment: Fragment = ProductViewPagerFragment()
        var bundle = Bundle()
        bundle.apply {
            putString(ProductViewPagerFragment.ARG_PRODUCT_ID, itemId)
        }
        if (property == Properties.SPARE_PART) {
            fragment = SparePartDetailsFragment()
            bundle = Bundle()
            bundle.apply {
                putString(SparePartDetailsFragment.ARG_SPARE_PART_ID, itemId)
            }
        }
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.contentFrame, fragment).addToBackStack(null).commit()
    }

    /**
     * Casts the context to the app's FragmentActivity and uses name as the transaction tag; other
     * hosts cause a ClassCastException.
     */
    private fun goToFragment(fragment: Fragment, name: String?) {
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.contentFrame, fragment, name).addToBackStack(null).commit()
    }

    override fun onViewModelCreated(context: Context, viewModel: WatchlistDetailsViewModel, binding: SnippetRecyclerViewBinding) {
        super.onViewModelCreated(context, viewModel, binding)
        // The view model triggers the whole-list delete confirmation through this callback,
        // passing the watchlist id.
        viewModel.showDeleteDialog = { showDeleteDialog(it) }
        binding.viewModel = viewModel
        watchlistId = param
        // Products are only requested when an id was set; without one the list stays empty.
        param?.let { viewModel.getAllProductsPreview(it)  }
        val adapter = WatchlistDetailsAdapter(context, viewModel)
        adapter.productClickListener = { goToFragment(Properties.PRODUCT, it.itemId) }
        adapter.sparePartClickListener = { goToFragment(Properties.SPARE_PART, it.itemId) }
        adapter.instructionPdfClickListener = { openInstructionPdf(it) }
        adapter.productVideoClickListener = { openVideo(it) }
        binding.recyclerView.adapter = adapter
        binding.swipeContainer.setColorSchemeColors(context?.getColorFromAttr(R.attr.colorOnPrimary)!!)
        // A pull-to-refresh only calls setLoading(false) and starts no new load here.
        binding.swipeContainer.setOnRefreshListener {
            binding.viewModel?.setLoading(false)
        }
        val swipeHandler = object : SwipeToDeleteCallback(context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // deleteFromWatchList maps the holder's current adapter position onto the product
                // or spare-part list.
                deleteFromWatchList(viewHolder.adapterPosition)
            }
        }
        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.recyclerView)
    }

    /**
     * The link is opened through a chooser as a PDF; NO_HISTORY keeps the viewer out of the
     * activity history, and when no app can open it the exception is swallowed and nothing
     * happens.
     */
    private fun openInstructionPdf(instructionsLink: String) {
        var pdfFile = Uri.parse(instructionsLink)
        pdfFile?.let { pdf ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(pdf, "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            val chooser = Intent.createChooser(intent, "Open File")
            try {
                startActivity(chooser)
            } catch (e: ActivityNotFoundException) {

            }
        }
    }

    private fun openVideo(videoLink: String) {
        val fr = VideoFragment()
        val bundle = Bundle()
        // The link goes in under the "videoURL" key; the transaction has no tag, and Back returns
        // to this list.
        bundle.putString("videoURL", videoLink)
        fr.arguments = bundle
        val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contentFrame, fr)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        const val ARG_WATCHLIST_ID = "watchlistId"
    }

    fun share() {
        // The header is the watchlist title, name and date; product lines follow, then spare-part
        // lines.
        var shareText = binding?.root?.context?.getString(R.string.watchlist_title) + ": " + viewModel?.name + "\n" + viewModel?.date
        val products = viewModel?.products
        if (products != null && products.isNotEmpty()) {
            shareText += getLines(products)
        }
        val spareParts = viewModel?.spareParts
        if (spareParts != null && spareParts.isNotEmpty()) {
            shareText += getLines(spareParts)
        }

        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.common_share)))
    }

    /**
     * Each item starts with a blank line and adds its non-blank lines indented by one space. For
     * example, line1 "Drill", line2 " " and line3 "Bit" give "\n\n Drill\n Bit", and one closing
     * "\n" is added after the last item.
     */
    private fun getLines(items: List<ProductPreview>): String {
        var string = ""
        for (item in items) {
            string += "\n"
            if (!item.line1.isBlank()) {
                string += "\n " + item.line1
            }
            if (!item.line2.isBlank()) {
                string += "\n " + item.line2
            }
            if (!item.line3.isBlank()) {
                string += "\n " + item.line3
            }
            if (!item.line4.isBlank()) {
                string += "\n " + item.line4
            }
            if (!item.line5.isBlank()) {
                string += "\n " + item.line5
            }
        }
        return "$string\n"
    }

    fun deleteFromWatchList(position: Int) {

        // With n products, row 0 is a header, rows 1..n are products, row n+1 is a second header
        // and later rows are spare parts. For n = 3, rows 0 and 4 are headers, row 2 is
        // products[1] and row 6 is spareParts[6 - 2 - 3 = 1].
        val productSize = viewModel?.products?.size
        productSize?.let { product ->
            // Adapter positions are offset by one row before the products and one more before the spare parts
            if (position == 0 || position == product + 1) {
                // A swiped header is not removed; re-binding it puts the row back in place.
                binding?.recyclerView?.adapter?.notifyItemChanged(position)
                return
            }
            if (position < product + 1) {
                val productPos = position - 1

                viewModel?.products?.get(productPos)?.let {
                    toDeleteProductsFromWatchlist.add(it)
                }
                // The item is removed from the view model's list right away, while the remote
                // delete waits in the pending list until onDetach.
                viewModel?.products?.removeAt(productPos)
            } else {
                val spareProductPos = position - 2 - product
                viewModel?.spareParts?.get(spareProductPos)?.let {
                    toDeleteSparePartsFromWatchlist.add(it)
                }
                viewModel?.spareParts?.removeAt(spareProductPos)
            }
            // Runs once per removed row, and swiped headers return early before reaching it;
            // count!! throws if the view model has no count.
            viewModel?.count = viewModel?.count!!-1
        }
    }


    // Removals collected by swiping are sent once the fragment detaches
    override fun onDetach() {
        super.onDetach()
        // Each queued item gets its own ProductPreviewViewModel, with the type "PRODUCT" or
        // "SPARE_PART" telling which list it came from.
        this.toDeleteProductsFromWatchlist.forEach {
            ProductPreviewViewModel(context!!).deleteFromWatchList(it, watchlistId, "PRODUCT")
        }
        this.toDeleteSparePartsFromWatchlist.forEach {
            ProductPreviewViewModel(context!!).deleteFromWatchList(it, watchlistId, "SPARE_PART")
        }
    }

    /**
     * The transparent window background lets the popup layout's own shape show around the dialog.
     * On OK the whole watchlist with this id is deleted and the dialog closes, then onBackPressed
     * leaves this screen.
     */
    private fun showDeleteDialog(id: Long) {
        val builder = AlertDialog.Builder(context)
        val binding = PopupSimpleTextBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        binding.title.text = context?.getString(R.string.watchlist_remove)
        val dialog: AlertDialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        binding.content.text = getString(R.string.watchlist_delete_popup)
        binding.btnCancel.text = getString(R.string.common_cancel)
        binding.btnOK.text = getString(R.string.common_delete)
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnOK.setOnClickListener {
            viewModel?.deleteWatchList(id)
            dialog.dismiss()
            activity?.onBackPressed()
        }
    }
}
