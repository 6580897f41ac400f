/*
 * Shows one watchlist as a single scrolling list: a header row, then the view model's products,
 * then a section title row, then its spare parts. getItemViewType maps each position to a layout
 * resource id, onCreateViewHolder inflates that layout, and onBindViewHolder uses the same
 * position ranges to cast the binding and fill it. Product, spare-part, instruction and video
 * clicks are passed to listener properties the host assigns. Renaming goes through a dialog built
 * in preparePopup. Every change on the view model makes the whole list rebind.
 */
package de.lorderix.b2b.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.ProductPreview
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemProductBinding
import de.lorderix.b2b.databinding.ListItemSparePartBinding
import de.lorderix.b2b.databinding.ListItemWatchlistDetailsHeaderBinding
import de.lorderix.b2b.databinding.PopupSimpleInputBinding
import de.lorderix.b2b.databinding.ViewEmptyTextBinding
import de.lorderix.b2b.extension.highlightProductName
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.ProductSearchItemMWResponse
import de.lorderix.b2b.viewmodel.WatchlistDetailsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WatchlistDetailsAdapter(
    private val context: Context,
    private val viewModel: WatchlistDetailsViewModel
) :
    RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Each listener is read only when a click happens, so it can be set after rows are bound.
     * While a listener is null, that click does nothing.
     */
    var productClickListener: ((product: ProductSearchItemMWResponse) -> Unit)? = null
    var sparePartClickListener: ((sparePart: ProductPreview) -> Unit)? = null
    var instructionPdfClickListener: ((link: String) -> Unit)? = null
    var productVideoClickListener: ((link: String) -> Unit)? = null

    /**
     * Any property id on the view model causes a full rebind, not just the rows that changed.
     */
    init {
        // Weakly observe the view model so the adapter refreshes on any property change
        WeakOnPropertyChangedListener.add(viewModel, this) { target: WatchlistDetailsAdapter, _: WatchlistDetailsViewModel, _: Int ->
            target.notifyDataSetChanged()
        }
    }

    /**
     * Rows sit in four bands. Example: with 3 products, position 0 is the header, 1–3 are
     * products, 4 is the section title and 5 onward are spare parts. The value returned is a
     * layout id, which is also the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.list_item_watchlist_details_header
        } else if (position in 1..viewModel.products.size) {
            R.layout.list_item_product
        } else if (position == viewModel.products.size + 1) {
            R.layout.view_empty_text
        } else {
            R.layout.list_item_spare_part
        }

    }

    /**
     * viewType is the layout id chosen by getItemViewType, so it is passed straight to the
     * inflater.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ViewDataBinding>,
        position: Int
    ) {
        // These branches must use exactly the same ranges as getItemViewType, because each one
        // casts the binding to the type inflated for that position.
        if (position == 0) {
            val binding = holder.viewDataBinding as ListItemWatchlistDetailsHeaderBinding
            binding.viewModel = viewModel

            binding.renameWatchlist.setOnClickListener {
                preparePopup(context)
            }

            binding.deleteWatchlist.setOnClickListener {
                viewModel.showDeletePopUp(viewModel.id)
            }

            binding.watchlistDetailsName.text = viewModel.name
            // The stored date is compared as text in the same dd.MM.yyyy form. Only on a match is
            // the date label replaced with the "today" string; otherwise this code leaves it
            // untouched.
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
            val today = sdf.format(Date())
            if (viewModel.date == today){
                binding.watchlistDetailsDate.text = context.getString(R.string.common_today)
            }

        } else if (position in 1..viewModel.products.size) {
            val products = viewModel.products

            val binding = holder.viewDataBinding as ListItemProductBinding

            val productItem = products[position-1]

            // Non-empty lines are packed upward so there are no blank gaps. Example: line1 empty,
            // line2 "A", line3 "B" gives tvLine1 "A" (highlighted), tvLine2 "B", and the rest
            // empty.
            val stringsList = mutableListOf<String>()

            if (productItem.line1.isNotEmpty()) stringsList.add(productItem.line1)
            if (productItem.line2.isNotEmpty()) stringsList.add(productItem.line2)
            if (productItem.line3.isNotEmpty()) stringsList.add(productItem.line3)
            if (productItem.line4.isNotEmpty()) stringsList.add(productItem.line4)
            if (productItem.line5.isNotEmpty()) stringsList.add(productItem.line5)

            // Every text view is assigned, even when empty, so a recycled row never keeps text
            // from a previous product.
            if (stringsList.size == 0) {
                binding.tvLine1.text = ""
            } else {
                binding.tvLine1.text = stringsList[0].highlightProductName()
            }

            if (stringsList.size < 2) {
                binding.tvLine2.text = ""
            } else {
                binding.tvLine2.text = stringsList[1]
            }

            if (stringsList.size == 0 || stringsList.size < 3) {
                binding.tvLine3.text = ""
            } else {
                binding.tvLine3.text = stringsList[2]
            }

            if (stringsList.size == 0 || stringsList.size < 4) {
                binding.tvLine4.text = ""
            } else {
                binding.tvLine4.text = stringsList[3]
            }

            if (stringsList.size == 0 || stringsList.size < 5) {
                binding.tvLine5.text = ""
            } else {
                binding.tvLine5.text = stringsList[4]
            }

            val thumbnailUrl = productItem.itemThumbnail
            // The length check keeps substring from going out of range. A URL ending in ".pdf"
            // (for example "x.pdf") is not loaded; the view is cleared, so a recycled row shows no
            // stale image. The comparison is case-sensitive.
            if (thumbnailUrl.length > 3) {
                val urlSuffix = thumbnailUrl.substring(thumbnailUrl.length - 4)
                if (urlSuffix != ".pdf") {
                    GlideApp
                        .with(binding.root.context)
                        .load(thumbnailUrl)
                        .fitCenter()
                        .placeholder(R.drawable.img_product_thumbnail_placeholder)
                        .into(binding.ivThumbnail)
                } else {
                    GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
                }
            } else {
                GlideApp.with(binding.root.context).clear(binding.ivThumbnail)
            }

            // The lambda captures this row's productItem, so a click reports the product bound
            // here even after the list scrolls.
            binding.clProductItem.setOnClickListener {
                productClickListener?.invoke(
                    productItem.toProductSearchItemMWResponse()
                )
            }

            if (productItem.isPhasedOut) binding.chPhasedOutProductPill.visibility =
                View.VISIBLE
            else binding.chPhasedOutProductPill.visibility =
                View.GONE

            if (productItem.isFavorite) binding.chFavoritePill.visibility = View.VISIBLE
            else binding.chFavoritePill.visibility =
                View.GONE

            if (productItem.isOffline) binding.chSavedPill.visibility = View.VISIBLE
            else binding.chSavedPill.visibility = View.GONE

            // Copying the link into a local val lets the click lambda use it as a non-null String
            // after the null-or-empty check.
            val link = productItem.instructionsLink
            if (!link.isNullOrEmpty()) {
                binding.btnInstruction.visibility = View.VISIBLE
                binding.btnInstruction.setOnClickListener {
                    instructionPdfClickListener?.invoke(link)
                }
            } else {
                binding.btnInstruction.visibility = View.GONE
            }

        } else if (position == viewModel.products.size + 1) {
            val binding = holder.viewDataBinding as ViewEmptyTextBinding
            // The section title row is always present, but it is hidden when there are no spare
            // parts.
            if (viewModel.spareParts.isEmpty()) {
                binding.textView4.visibility = View.GONE
            } else {
                binding.textView4.visibility = View.VISIBLE
                binding.textView4.text =
                    binding.root.context.getString(R.string.watchlist_spare_parts)
                binding.textView4.textSize = 16F
            }
        } else {
            val spareParts = viewModel.spareParts
            val binding = holder.viewDataBinding as ListItemSparePartBinding

            // Subtracting the header, the title row and all products gives a zero-based index.
            // Example: with 3 products, position 5 maps to spare part 0.
            val sparePart = spareParts[position - 2 - viewModel.products.size]
            if (sparePart.line1.isNotEmpty()) {
                binding.line1.text = sparePart.line1.highlightProductName()
            } else {
                binding.line1.text = ""
            }
            if (sparePart.line2.isNotEmpty()) {
                binding.line2.text = sparePart.line2
            } else {
                binding.line2.text = ""
            }
            binding.sparePartItem.setOnClickListener {
                sparePartClickListener?.invoke(sparePart)
            }
        }
    }

    override fun getItemCount(): Int {
        // The two extra rows are the header and the section title. An empty watchlist still has 2
        // rows.
        return viewModel.products.size + viewModel.spareParts.size + 2
    }

    /**
     * Builds and shows the rename dialog, pre-filled with the current name. Cancel only closes it.
     * OK passes the typed text on without trimming or checking for empty input.
     */
    private fun preparePopup(context: Context) {
        val builder = AlertDialog.Builder(context)
        val dialogLayout = PopupSimpleInputBinding.inflate(LayoutInflater.from(context))
        builder.setView(dialogLayout.root)
        dialogLayout.title.text = context.getString(R.string.watchlist_rename)
        val dialog = builder.show()
        // The window is null-checked. A transparent background lets the inflated layout's own
        // background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialogLayout.name.setText(viewModel.name)
        dialogLayout.btnCancel.text = context.getString(R.string.common_cancel)
        dialogLayout.btnOK.text = context.getString(R.string.common_change)
        dialogLayout.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogLayout.btnOK.setOnClickListener {
            // The text is read twice, once to persist it and once to store it on the view model,
            // before the dialog closes.
            updateWatchlistName(context, dialogLayout.name.text.toString())
            viewModel.name = dialogLayout.name.text.toString()
            dialog.dismiss()
        }
    }

    /**
     * The rename request goes through a newly built WatchlistDetailsViewModel for the given
     * context, using the id of the view model this adapter holds.
     */
    private fun updateWatchlistName(context: Context, newName: String) {
        WatchlistDetailsViewModel(context)
            .updateListName(viewModel.id, newName)
    }
}
