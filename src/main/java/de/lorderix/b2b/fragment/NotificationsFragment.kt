/*
 * Plugs the notifications layout and view model into ViewModelFragment; once the view model
 * exists, the list gets a NotificationsAdapter built on it and the settings start loading.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import de.lorderix.b2b.R
import de.lorderix.b2b.adapter.NotificationsAdapter
import de.lorderix.b2b.databinding.FragmentNotificationsBinding
import de.lorderix.b2b.viewmodel.NotificationsViewModel

/**
 * The settings tab of the account page: one switch per push notification category.
 */
class NotificationsFragment : ViewModelFragment<NotificationsViewModel, FragmentNotificationsBinding>() {

    override fun getLayout() = R.layout.fragment_notifications

    override fun getViewModelClass() = NotificationsViewModel::class.java

    override fun createViewModel(context: Context) = NotificationsViewModel(context)

    override fun getToolbarTitle() = context?.getString(R.string.account_title)

    override fun onViewModelCreated(context: Context, viewModel: NotificationsViewModel, binding: FragmentNotificationsBinding) {
        super.onViewModelCreated(context, viewModel, binding)
        // The adapter receives the view's lifecycle owner rather than the fragment, and it is set
        // before loadSettings runs.
        binding.recyclerView.adapter = NotificationsAdapter(viewModel, viewLifecycleOwner)
        viewModel.loadSettings()
    }
}
