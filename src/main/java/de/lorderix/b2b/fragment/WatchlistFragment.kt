/*
 * Shows the user's watchlists in a swipe-to-refresh list backed by WatchlistViewModel. The
 * adapter's new-watchlist callback opens a popup that asks for a name and passes it to the view
 * model's addWatchlist. Lists load once when the view model is created and load again on each
 * swipe. Toolbar handling is left to the host, since the fragment reports it is not in charge of
 * it.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.WatchlistAdapter
import de.lorderix.b2b.databinding.PopupSimpleInputBinding
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.viewmodel.WatchlistViewModel

class WatchlistFragment : ViewModelFragment<WatchlistViewModel, SnippetRecyclerViewBinding>() {

    override fun getLayout(): Int = R.layout.snippet_recycler_view

    override fun getViewModelClass(): Class<WatchlistViewModel> = WatchlistViewModel::class.java

    override fun createViewModel(context: Context) = WatchlistViewModel(context)

    override fun isInChargeForToolbar(): Boolean = false

    override fun onViewModelCreated(context: Context, viewModel: WatchlistViewModel, binding: SnippetRecyclerViewBinding) {
        super.onViewModelCreated(context, viewModel, binding)
        val adapter = WatchlistAdapter(context, viewModel)
        // The layout binding is passed along so the popup's OK handler can set the binding's view
        // model again after adding a watchlist.
        adapter.newWatchListListener = {
            showNewWatchlistPopup(binding)
        }

        binding.recyclerView.apply {
            this.adapter = adapter
        }

        // This is the first load; later reloads come only from the swipe listener below.
        viewModel.getAllWatchLists()

        binding.viewModel = viewModel

        // The refresh spinner colour is resolved from the theme attribute colorOnPrimary through
        // the context.
        binding.swipeContainer.setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))
        binding.swipeContainer.setOnRefreshListener {
            binding.viewModel?.setLoading(false)
            viewModel.getAllWatchLists()
        }
    }

    private fun showNewWatchlistPopup(binding: SnippetRecyclerViewBinding) {
        val builder = AlertDialog.Builder(context)
        val popupBinding = PopupSimpleInputBinding.inflate(layoutInflater)
        builder.setView(popupBinding.root)

        popupBinding.title.text = context?.getString(R.string.watchlist_new)

        // show() creates and displays the dialog, and the window changes apply to the dialog it
        // returns; ColorDrawable(0) is transparent, so only the popup layout's own background
        // shows.
        val dialog = builder.show()
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
        }
        dialog.window?.run {
            setGravity(Gravity.CENTER)
        }

        popupBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        popupBinding.btnOK.setOnClickListener {
            // The name is used as entered, so an empty name is passed on too; any exception from
            // addWatchlist is printed, and the dialog closes either way.
            val name = popupBinding.name.text.toString()
            try {
                viewModel?.addWatchlist(name,"","")
                binding.viewModel = viewModel
                binding.viewModel = viewModel
            } catch (exp: Exception) {
                println(exp)
            }
            dialog.dismiss()
        }
    }
}
