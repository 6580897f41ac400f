/*
 * Lets the user pick from companies handed in through the fragment arguments. Each company is
 * copied and mapped to an unselected flag before the map is given to the view model, and the
 * fragment registers itself as delegate before the base setup runs. The recycler view then gets an
 * adapter built on that view model, and pull-to-refresh is turned off.
 */
package de.lorderix.b2b.fragment

import android.content.Context

import androidx.annotation.LayoutRes

import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.ChooseCompanyAdapter
import de.lorderix.b2b.databinding.SnippetRecyclerViewBinding
import de.lorderix.b2b.model.Company
import de.lorderix.b2b.viewmodel.ChooseCompanyViewModel

import java.util.HashMap

class ChooseCompanyFragment : ViewModelFragment<ChooseCompanyViewModel, SnippetRecyclerViewBinding>(),
    ChooseCompanyViewModel.ViewModelDelegate {

    override fun createViewModel(context: Context) =
        ChooseCompanyViewModel(context)

    override fun onViewModelCreated(context: Context, viewModel: ChooseCompanyViewModel, binding: SnippetRecyclerViewBinding) {
        viewModel.loading = false
        viewModel.delegate = this

        // The argument under COMPANY_LIST must be an Array<Company>; the unchecked cast throws
        // otherwise. Copies replace a null country with an empty string, and every entry starts as
        // false, so no company is preselected.
        arguments?.let { arguments ->
            val map = HashMap<Company, Boolean>()
            (arguments.getSerializable(COMPANY_LIST) as Array<Company>).associateTo(map) { company ->
                val copy = Company(
                    company.id,
                    company.companyname,
                    company.street,
                    company.city,
                    company.zip,
                    company.country ?: "",
                    company.countryUUID,
                    company.officePhone
                )

                return@associateTo Pair(copy, false)
            }
            viewModel.companies = map
        }

        // Runs after delegate and companies are set.
        super.onViewModelCreated(context, viewModel, binding)

        binding.recyclerView.adapter = ChooseCompanyAdapter(viewModel)
    }

    override fun onBindingCreated(context: Context, binding: SnippetRecyclerViewBinding) {
        super.onBindingCreated(context, binding)

        binding.swipeContainer.isEnabled = false
    }

    override fun getToolbarTitle(): CharSequence? = context?.getString(R.string.company_title)

    override fun refreshToken() {
        refreshToken(true)
    }

    @LayoutRes
    override fun getLayout(): Int = R.layout.snippet_recycler_view

    override fun getViewModelClass(): Class<ChooseCompanyViewModel> = ChooseCompanyViewModel::class.java

    companion object {
        /**
         * Key under which callers must store the company array read in onViewModelCreated.
         */
        var COMPANY_LIST = "companyList"
    }
}
