/*
 * Shows the support screen as a list of mixed rows, one layout per SupportListItem subtype.
 * getItemViewType returns the layout resource id itself, so onCreateViewHolder can inflate that id
 * directly through data binding, and onBindViewHolder casts the binding to the generated class for
 * that layout. Row actions go through the hosting fragment (starting activities, navigating,
 * logging events) or, for the ZIP search, through the view model. List updates are diffed with a
 * callback that treats any two items of the same subtype as the same row.
 */
package de.lorderix.b2b.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemSupportContactBinding
import de.lorderix.b2b.databinding.ListItemSupportFeedbackBinding
import de.lorderix.b2b.databinding.ListItemSupportLocalContactsHeaderBinding
import de.lorderix.b2b.databinding.ListItemSupportVideoChatBinding
import de.lorderix.b2b.fragment.RegisterFragment
import de.lorderix.b2b.fragment.SupportFragment
import de.lorderix.b2b.misc.GlideApp
import de.lorderix.b2b.model.SupportListItem
import de.lorderix.b2b.viewmodel.SupportViewModel

class SupportAdapter(
    private val context: Context,
    private val viewModel: SupportViewModel,
    private val fragment: SupportFragment
) : ListAdapter<SupportListItem, DataBindingViewHolder<ViewDataBinding>>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = DiffCallback()
    }

    /**
     * The layout id doubles as the view type, so the type and the layout cannot drift apart; a new
     * item subtype needs a branch here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SupportListItem.VideoChat -> R.layout.list_item_support_video_chat
        is SupportListItem.HeaderImage -> R.layout.list_item_support_header_image
        is SupportListItem.Contact -> R.layout.list_item_support_contact
        is SupportListItem.Feedback -> R.layout.list_item_support_feedback
        is SupportListItem.LocalContactsHeader -> R.layout.list_item_support_local_contacts_header
        is SupportListItem.NoLocalContact -> R.layout.list_item_support_no_local_contact
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val inflater = LayoutInflater.from(context)
        // viewType is a layout id from getItemViewType, so it is inflated as is; attachToRoot is
        // false because RecyclerView attaches the view itself.
        return DataBindingViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        val viewDataBinding = holder.viewDataBinding
        // Each cast relies on the holder at this position having been inflated from the layout
        // that getItemViewType chose for the same item subtype.
        when (val item = getItem(position)) {
            is SupportListItem.VideoChat -> buildVideoChatItem(item, viewDataBinding as ListItemSupportVideoChatBinding)
            is SupportListItem.HeaderImage -> { /* Nothing to do, view has no data */
            }
            is SupportListItem.Contact -> buildContactItem(item, viewDataBinding as ListItemSupportContactBinding)
            is SupportListItem.Feedback -> buildFeedbackItem(item, viewDataBinding as ListItemSupportFeedbackBinding)
            is SupportListItem.LocalContactsHeader -> buildLocalContactsHeaderItem(item, viewDataBinding as ListItemSupportLocalContactsHeaderBinding)
            is SupportListItem.NoLocalContact -> { /* Nothing to do, view has no data */
            }
        }
    }

    /**
     * Because holders are recycled, each branch resets the click listeners and visibility that the
     * other branch may have set on this view.
     */
    private fun buildVideoChatItem(item: SupportListItem.VideoChat, binding: ListItemSupportVideoChatBinding) {
        if (item.loggedIn) {
            GlideApp.with(binding.root.context)
                .load(R.drawable.img_support_registered)
                .fitCenter()
                .placeholder(R.drawable.img_product_thumbnail_placeholder)
                .into(binding.chatImage)

            binding.chatImage.setOnClickListener(null)
            // setOnClickListener(null) leaves the image clickable, so taps would not reach the row.
            binding.chatImage.isClickable = false
            // Only in this case does tapping anywhere on the row open the video chat URL with
            // ACTION_VIEW.
            if (item.expertsAvailable) {
                binding.tvExpertsAvailable.text = context.getString(R.string.support_video_chat_experts_available)
                binding.root.setOnClickListener {
                    val url = context.getString(R.string.support_video_chat_url)
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            } else {
                binding.tvExpertsAvailable.text = context.getString(R.string.support_video_chat_experts_not_available)
                // Clears a row listener that a recycled holder may still carry from an earlier
                // bind where experts were available.
                binding.root.setOnClickListener(null)
            }
            binding.tvExpertsAvailable.visibility = View.VISIBLE
        } else {
            GlideApp.with(binding.root.context)
                .load(R.drawable.img_support_not_registered)
                .fitCenter()
                .placeholder(R.drawable.img_product_thumbnail_placeholder)
                .into(binding.chatImage)

            // Clears a row listener left over from a logged-in bind; setting a listener on the
            // image makes it clickable again, so the image, not the row, leads to registration.
            binding.root.setOnClickListener(null)
            binding.chatImage.setOnClickListener { fragment.goToFragment(RegisterFragment()) }
            binding.tvExpertsAvailable.visibility = View.GONE
        }
    }

    /**
     * Each group is hidden when its value is null or blank, so a contact with an empty phone and a
     * set email shows only the email group; the text is still assigned so that a recycled view
     * keeps no stale value.
     */
    private fun buildContactItem(item: SupportListItem.Contact, binding: ListItemSupportContactBinding) {
        binding.tvTitle.visibility = if (item.title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvTitle.text = item.title

        binding.clPerson.visibility = if (item.person.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvPerson.text = item.person

        binding.clPhone.visibility = if (item.phone.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvPhone.text = item.phone

        binding.clMobile.visibility = if (item.mobile.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvMobile.text = item.mobile

        binding.clEmail.visibility = if (item.email.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvEmail.text = item.email
    }

    /**
     * The listener is set on every bind, and its closure captures this item's recipient and
     * subject.
     */
    private fun buildFeedbackItem(item: SupportListItem.Feedback, binding: ListItemSupportFeedbackBinding) {
        binding.btnFeedback.setOnClickListener {
            fragment.logEvent(context.getString(R.string.support_tap_send_feedback))

            val intent = Intent(Intent.ACTION_SEND).apply {
                // The message/rfc822 MIME type limits the chooser to apps that handle email
                // messages.
                type = "message/rfc822"
                // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(item.recipient))
                putExtra(Intent.EXTRA_SUBJECT, item.subject)
            }

            try {
                fragment.startActivity(Intent.createChooser(intent, context.getString(R.string.common_send_email)))
            } catch (e: ActivityNotFoundException) {
                // If no activity can be started, the user sees a short toast instead of a crash.
                val error = context.getString(R.string.error_no_email_client)
                Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun buildLocalContactsHeaderItem(item: SupportListItem.LocalContactsHeader, binding: ListItemSupportLocalContactsHeaderBinding) {
        binding.tieZip.setText(item.zip)
        // The search runs only when Enter is released; the key-down event and all other keys
        // return false and are not consumed.
        binding.tieZip.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val countryId = item.countryId
                // Reads the field's current text rather than item.zip, so the value the user has
                // just typed is the one searched.
                val zipText = binding.tieZip.text?.toString()
                if (zipText.isNullOrBlank()) {
                    // With a blank ZIP, no search runs and the Enter event is left unconsumed.
                    return@setOnKeyListener false // false -> event not consumed
                } else {
                    viewModel.searchLocalContacts(countryId, zipText)
                }
                return@setOnKeyListener true // true -> event consumed
            }
            false
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<SupportListItem>() {
        /**
         * Items count as the same row whenever their classes match, so DiffUtil then decides
         * between them only by comparing contents with equals.
         */
        override fun areItemsTheSame(oldItem: SupportListItem, newItem: SupportListItem): Boolean = oldItem::class == newItem::class
        override fun areContentsTheSame(oldItem: SupportListItem, newItem: SupportListItem): Boolean = oldItem == newItem
    }
}
