/*
 * Lists a user's loyalty entries below a single top row. Row 0 is a header, or a no-internet
 * layout when the view model reports no connection. Incomplete scans come next, and after them the
 * credited point entries. Any view model property change rebinds the whole list, and rows are told
 * apart by binding class rather than by position. Only incomplete scan rows get a click listener
 * and an arrow.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.IncompleteScan
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemLoyaltyBinding
import de.lorderix.b2b.databinding.ListItemLoyaltyHeaderBinding
import de.lorderix.b2b.extension.convertToLocalizedDisplayDate
import de.lorderix.b2b.viewmodel.LoyaltyViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class LoyaltyAdapter(private val context: Context, private val viewModel: LoyaltyViewModel) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Invoked with the tapped incomplete scan; point rows clear their listener, so only scan rows
     * reach it.
     */
    var incompleteClickListener: ((incompleteScan: IncompleteScan) -> Unit)? = null

    init {
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ -> target.notifyDataSetChanged() }
    }
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The no-internet layout matches neither binding check in onBindViewHolder, so it is
            // shown as inflated.
            0 -> if (viewModel.hasConnection) R.layout.list_item_loyalty_header else R.layout.list_item_loyalty_no_internet
            else -> R.layout.list_item_loyalty
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        if (holder.viewDataBinding is ListItemLoyaltyHeaderBinding) {
            val binding = holder.viewDataBinding as ListItemLoyaltyHeaderBinding
            // The header image hides once there are more than five entries in total; for example,
            // 3 scans plus 3 points hides it, while 5 entries keep it.
            if (viewModel.list.size + viewModel.incompleteScanList.size > 5) {
                binding.headerImage.visibility = View.GONE
            } else {
                binding.headerImage.visibility = View.VISIBLE
            }
        } else if (holder.viewDataBinding is ListItemLoyaltyBinding) {
            val binding = holder.viewDataBinding as ListItemLoyaltyBinding
            // Position 1 maps to the first scan. With 2 scans, position 3 falls past them and maps
            // to list[3 - 1 - 2], which is list[0].
            if (position - 1 < viewModel.incompleteScanList.size) {
                val scan = viewModel.incompleteScanList[position - 1]
                binding.run {
                    tvPoints.text = if (scan.status == "error") "X"
                                    else "?"
                    tvPoints.background = if (scan.status == "error") context.getDrawable(R.drawable.bg_points_error)
                                    else context.getDrawable(R.drawable.bg_points_pending)
                    tvTitle.text = scan.title
                    tvMessage.text = scan.message
                    container.setOnClickListener { incompleteClickListener?.invoke(scan) }
                    // The arrow and listener set here are reset in the point branch, because
                    // holders are reused between both kinds of row.
                    ivArrow.visibility = View.VISIBLE
                }
            } else {
                val point = viewModel.list[position - 1 - viewModel.incompleteScanList.size]

                // The score is truncated rather than rounded, so 12.7 is shown as "+12".
                binding.tvPoints.text = "+" + point.credit.score.toInt().toString()
                binding.tvPoints.background = context.getDrawable(R.drawable.bg_points)

                var productTitle = point.credit.productMetadata.mediaProductInfo.productName
                // Names over 14 characters are cut to 14 and get "...", so a 15-character name
                // becomes 17 characters.
                if (productTitle.length > 14)
                    productTitle = productTitle.take(14) + "..."

                if (point.credit.productMetadata.mediaProductInfo.productItemCode.isEmpty())
                    binding.tvTitle.text = productTitle
                else {
                    binding.tvTitle.text = productTitle + " \u2013 " + point.credit.productMetadata.mediaProductInfo.productItemCode
                }

                // The sub-account name is appended after an en dash when at least one name part is
                // non-empty.
                if (point.subAccount.firstName.isEmpty() && point.subAccount.lastName.isEmpty())
                    binding.tvMessage.text = point.registrationTimestamp.convertToLocalizedDisplayDate()
                else {
                    val subName = point.subAccount.firstName + " " + point.subAccount.lastName
                    binding.tvMessage.text = point.registrationTimestamp.convertToLocalizedDisplayDate() + " \u2013 " + subName
                }
                binding.ivArrow.visibility = View.GONE
                binding.container.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so with no scans and no points the list still has 1 row.
        return viewModel.incompleteScanList.size + viewModel.list.size + 1
    }
}
