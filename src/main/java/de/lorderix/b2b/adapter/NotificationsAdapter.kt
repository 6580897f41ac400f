/*
 * Shows one row per notification category of the view model, each with its name and a toggle. A
 * weak property-changed listener on the view model redraws the whole list on any change. A toggle
 * click sends the category name and checked state back to the view model, then to the optional
 * logEvent hook.
 */
package de.lorderix.b2b.adapter

import zenlelia.basic.weak.Weak
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemNotificationsBinding
import de.lorderix.b2b.viewmodel.NotificationsViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class NotificationsAdapter(
    private val viewModel: NotificationsViewModel,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Held through the Weak delegate, not as a plain field; each bind hands it to the row binding.
     */
    private val lifecycleOwner by Weak(lifecycleOwner)
    /**
     * Optional hook run after each toggle click, given the clicked row's binding.
     */
    var logEvent :((ListItemNotificationsBinding) -> Unit)? = null

    init {
        WeakOnPropertyChangedListener.add(viewModel, this) {
                target: NotificationsAdapter, _: NotificationsViewModel, _: Int -> target.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ViewDataBinding> {
        return DataBindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        // The cast holds because getItemViewType returns the notifications row layout for every
        // position.
        val binding = holder.getViewDataBinding() as ListItemNotificationsBinding
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel

        val savedNotifications = viewModel.getSavedNotifications()
        // Names and uuids are read at the same position, so both lists must have at least
        // viewModel.count entries.
        val notifications = viewModel.notificationCategories.map {it.name}
        val uuids = viewModel.notificationCategories.map {it.uuid}
        // Saved states are keyed by category uuid
        val toggle = savedNotifications[uuids[position]]
        if (savedNotifications.isNotEmpty()) {
            // A stored state is looked up by the row's uuid; rows without one show unchecked.
            binding.toggleBtn.isChecked = if (savedNotifications.entries.isNotEmpty()) {
                toggle ?: false
            } else {
                false
            }
        }
        binding.textValue.text = notifications[position]

        binding.toggleBtn.setOnClickListener{
            // The view model gets the row's displayed name, not its uuid, and the toggle's checked
            // state as read when the click runs.
            viewModel.handleNotifications(binding.textValue.text.toString(), binding.toggleBtn.isChecked)
            logEvent?.invoke(binding)
        }
    }

    override fun getItemCount(): Int = viewModel.count

    /**
     * The layout id doubles as the view type, and onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_notifications
}
