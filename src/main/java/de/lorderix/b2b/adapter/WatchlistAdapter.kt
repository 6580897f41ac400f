/*
 * Lists the user's watchlists beneath a fixed buttons row and a header row, reading them directly
 * from the view model instead of keeping its own copy. Position 0 is the buttons row, position 1
 * is the header, and positions from 2 onward map to watchLists[position - 2]. When there are no
 * watchlists, only the buttons row is shown. A listener registered in init redraws the whole list
 * on any property change of the view model.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemWatchlistButtonsBinding
import de.lorderix.b2b.databinding.ListItemWatchlistItemBinding
import de.lorderix.b2b.fragment.WatchlistDetailsFragment
import de.lorderix.b2b.viewmodel.WatchlistViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WatchlistAdapter(
    private val context: Context,
    private val viewModel: WatchlistViewModel
) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Called when the add-watchlist button is tapped; while it is null, taps do nothing.
     */
    var newWatchListListener: (() -> Unit)? = null

    init {
        // The lambda gets this adapter as target and ignores which property changed, so every
        // change triggers a full rebind.
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ -> target.notifyDataSetChanged() }
    }

    /**
     * Must agree with onBindViewHolder and getItemCount; for example, with 3 watchlists the count
     * is 5, giving buttons at 0, the header at 1 and items at 2 to 4.
     */
    override fun getItemViewType(position: Int): Int = when {
        viewModel.watchLists.isEmpty() || position == 0 -> R.layout.list_item_watchlist_buttons
        viewModel.watchLists.isNotEmpty() && position == 1 -> R.layout.list_item_watchlist_header
        else -> R.layout.list_item_watchlist_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val inflater = LayoutInflater.from(parent.context)
        return DataBindingViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        when {
            viewModel.watchLists.isNotEmpty() && position == 0 -> {
                (holder.viewDataBinding as ListItemWatchlistButtonsBinding).addWatchlist.setOnClickListener {
                    newWatchListListener?.invoke()
                }
            }
            viewModel.watchLists.isNotEmpty() && position == 1 -> {
                // Nothing to do here since view has no data to bind
            }
            // With no watchlists, position 0 is the only row, so the buttons row is bound here.
            viewModel.watchLists.isEmpty() -> {
                (holder.viewDataBinding as ListItemWatchlistButtonsBinding).addWatchlist.setOnClickListener {
                    newWatchListListener?.invoke()
                }
            }
            else -> {
                val binding = holder.viewDataBinding as ListItemWatchlistItemBinding

                // Subtracts the two fixed rows, so position 2 shows the first watchlist.
                val watchList = viewModel.watchLists[position - 2]

                binding.watchlistName.text = watchList.name
                // This is a plain string comparison, so "today" appears only if watchList.date is
                // stored in this exact day.month.year format with German locale digits.
                val curDateString = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(Date())
                if (watchList.date == curDateString) {
                    binding.date.text = context.getString(R.string.common_today)
                } else {
                    binding.date.text = watchList.date
                }

                binding.watchItemConstraintLayout.setOnClickListener {
                    val id = watchList.id
                    val bundle = Bundle()
                    // The id is passed under the key "watchlistId", which the details fragment
                    // must read with the same key.
                    bundle.putLong("watchlistId", id)
                    val nextFragment = WatchlistDetailsFragment()
                    nextFragment.arguments = bundle
                    (binding.root.context as AppCompatActivity).supportFragmentManager.apply {
                        beginTransaction().apply {
                            replace(R.id.contentFrame, nextFragment)
                            addToBackStack(null)
                            commit()
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The two extra rows are the buttons row and the header row; an empty list still reports 1
        // so that the add button remains visible.
        return if (viewModel.watchLists.isNotEmpty()) viewModel.watchLists.size + 2 else 1
    }

}
