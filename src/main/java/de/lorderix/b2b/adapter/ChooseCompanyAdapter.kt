/*
 * Lays out a list for picking one company: an info card first, then one card for each entry of the
 * view model's company map, then a card for choosing none of them, and a confirm card last.
 * Tapping a card calls setChecked on the view model. A property-change listener then redraws the
 * whole list, so the check marks follow the view model's state. The confirm card takes the id of
 * the checked company, or an empty id when none is checked, and passes it to registerCustomer, but
 * only if the access token decodes.
 */
package de.lorderix.b2b.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.Token
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.FragmentChooseCompanyBinding
import de.lorderix.b2b.databinding.ListItemCompanyBinding
import de.lorderix.b2b.misc.JwtUtils
import de.lorderix.b2b.model.Company
import de.lorderix.b2b.user.JsonWebToken
import de.lorderix.b2b.viewmodel.ChooseCompanyViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class ChooseCompanyAdapter(
    private val viewModel: ChooseCompanyViewModel
) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Any property change reported by the view model rebinds every row; this is how check marks
     * update after setChecked.
     */
    init {
        WeakOnPropertyChangedListener.add(viewModel, this) { target, _, _ ->
            target.notifyDataSetChanged()
        }
    }

    /**
     * Layout ids double as view types, and onCreateViewHolder inflates them directly. With two
     * companies there are 5 items: position 0 is the info card, 1 and 2 are companies, 3 is the
     * none card (also list_item_company), and 4 is the confirm card.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> R.layout.view_empty_text  // info card
            position == itemCount - 1 -> R.layout.fragment_choose_company   // confirm card
            else -> R.layout.list_item_company  // else company cards
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), viewType, parent, false
            )
        )

    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        when {
            position > 0 && position <= viewModel.companies.size -> {
                val binding = holder.viewDataBinding as ListItemCompanyBinding
                // Positions map to the map's key iteration order, so row 1 is the first key.
                with(viewModel.companies.keys.elementAt(position - 1)) {
                    binding.companyName.text = this.companyname
                    binding.companyAdress.text = "${this.street}, ${this.zip} ${this.city}"
                    binding.companyAdress.visibility = View.VISIBLE
                    binding.constraintLayout.setOnClickListener { viewModel.setChecked(this) }
                    // Reset first because recycled holders may still show another row's check
                    // mark; a null or false map value leaves it hidden.
                    binding.checked.visibility = View.GONE
                    viewModel.companies[this]?.let {
                        if (it) binding.checked.visibility = View.VISIBLE
                    }
                }
            }
            // card to choose none of the listed companies
            position == viewModel.companies.size + 1 -> {
                val binding = holder.viewDataBinding as ListItemCompanyBinding
                binding.checked.visibility = View.GONE
                // The none card is checked exactly when no company value is true, including when
                // the map is empty.
                if (!viewModel.companies.values.contains(true)) {
                    binding.checked.visibility = View.VISIBLE
                }
                binding.companyName.text = binding.root.context?.getString(R.string.company_none_of_the_listed)
                binding.companyAdress.visibility = View.GONE
                binding.constraintLayout.setOnClickListener { viewModel.setChecked(null) }
            }

            else -> {
                // the info card at position 0 has no confirm button
                val binding = holder.viewDataBinding as? FragmentChooseCompanyBinding
                // Only the confirm card's binding survives the safe cast, so the info card at
                // position 0 gets nothing bound.
                binding?.confirmBtn?.setOnClickListener { confirmCompany() }
            }
        }
    }

    /**
     * Confirm the company chosen by the user
     * See: [fragment_choose_company.xml]
     */
    private fun confirmCompany() {

        // If the token does not decode to a JsonWebToken, registerCustomer is never called.
        val jsonWebToken: JsonWebToken? = JwtUtils.decoded(Token.accessToken)
        var companyId = ""

        /* transform map to list of key value pair entries */
        var companyEntries = mutableListOf<Map.Entry<Company, Boolean>>()
        companyEntries.addAll(viewModel.companies.entries)

        if (viewModel.companies.values.contains(true)) {
            // Each checked entry overwrites companyId, so if several were true the last one in
            // iteration order is sent.
            companyEntries.forEach { companyEntry ->
                if (companyEntry.value) {  // if it's checked, get its id
                    companyId = companyEntry.key.id
                }
            }
        }

        jsonWebToken?.let { viewModel.registerCustomer(it, companyId) }
    }

    override fun getItemCount() = viewModel.companies.size + 3 // info card + none-of-the-listed card + confirm card
}
