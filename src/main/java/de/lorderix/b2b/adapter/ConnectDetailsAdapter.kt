/*
 * Shows a device's connection details as a list of ConnectListItem entries, choosing a layout for
 * each subclass: empty text, help button, section header, read-only weekly schedule, or a
 * key/value row. The help button builds a title and a URL and hands them to the fragment, which
 * navigates to WebViewFragment. A tap on a valid temperature value opens the fragment's
 * temperature popup. Updates go through ListAdapter with DiffCallback: value rows match by
 * parameter key, other items match by class, and contents are compared in a different way for each
 * kind.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.common.collect.Maps
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemConnectDeviceHeaderBinding
import de.lorderix.b2b.databinding.ListItemConnectHelpButtonBinding
import de.lorderix.b2b.databinding.ListItemConnectWeeklyScheduleBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsTechValueBinding
import de.lorderix.b2b.databinding.ViewEmptyTextBinding
import de.lorderix.b2b.extension.toClickableSpan
import de.lorderix.b2b.fragment.ConnectDetailsFragment
import de.lorderix.b2b.fragment.WebViewFragment
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.viewmodel.ConnectViewModel

class ConnectDetailsAdapter(
    val context: Context,
    val fragment: ConnectDetailsFragment,
    val viewModel: ConnectViewModel
) : ListAdapter<ConnectListItem, DataBindingViewHolder<ViewDataBinding>>(DIFF_CALLBACK) {

    companion object {
        private val TAG = ConnectDetailsAdapter::class.qualifiedName
        /**
         * A single callback instance is shared by every adapter, because it holds no state.
         */
        private val DIFF_CALLBACK = DiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            viewType,
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }

    /**
     * The value-row layout is the fallback, so an item of no listed type still gets it;
     * onBindViewHolder then only logs it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is ConnectListItem.NoItems) {
            R.layout.view_empty_text
        } else if (item is ConnectListItem.HelpButton) {
            R.layout.list_item_connect_help_button
        } else if (item is ConnectListItem.Header) {
            R.layout.list_item_connect_device_header
        } else if (item is ConnectListItem.WeeklySchedule) {
            R.layout.list_item_connect_weekly_schedule
        } else {
            R.layout.list_item_product_details_tech_value
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position)

        if (item is ConnectListItem.NoItems) {
            val binding = holder.viewDataBinding as ViewEmptyTextBinding
            binding.textView4.text = context.getString(item.text)
        } else if (item is ConnectListItem.HelpButton) {
            val binding = holder.viewDataBinding as ListItemConnectHelpButtonBinding
            binding.btnHelp.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("title", context.getString(R.string.connect_help))
                // If the peripheral or its type is null, null is passed as the format argument for
                // the URL suffix.
                val url = viewModel.velnovikPeripheral?.type?.toString()
                bundle.putString(
                    "url",
                    context.getString(R.string.base_url) + context.getString(
                        R.string.connect_help_url_suffix,
                        url
                    )
                )
                fragment.navigateTo(WebViewFragment::class, bundle)
            }
        } else if (item is ConnectListItem.Header) {
            val binding = holder.viewDataBinding as ListItemConnectDeviceHeaderBinding
            binding.tvHeader.text = context.getString(item.text)
        } else if (item is ConnectListItem.WeeklySchedule) {
            val binding = holder.viewDataBinding as ListItemConnectWeeklyScheduleBinding
            // Disabled so the schedule only displays the entries and cannot be edited here.
            binding.weeklySchedule.isEnabled = false
            binding.weeklySchedule.setSchedule(item.entries, item.hasMinutes(), item.getTimesPerDay(), item.hasShutdownOption())
        } else if (item is ConnectListItem.Value<*>) {
            val binding = holder.viewDataBinding as ListItemProductDetailsTechValueBinding
            binding.tvTechKey.text = item.getLocalizedLabel(context)
            // A transparent highlight keeps the clickable temperature span from flashing a colour
            // when tapped.
            binding.tvTechValue.setHighlightColor(Color.TRANSPARENT)

            if (item is ConnectListItem.IntValue && item.parameter.key == "temperatureMeas") {
                // The value goes through toInt, so only values of at least 1 count as a measured
                // temperature; 0 or below shows the not-available text.
                if (item.value.toInt() > 0) {
                    binding.tvTechValue.text = context.getString(
                        R.string.connect_temperature_value,
                        item.value
                    ).toClickableSpan {
                        fragment.showTemperaturePopup(context)
                    }
                    binding.tvTechValue.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.tvTechValue.text = context.getString(R.string.connect_temperature_notAvailable)
                    // Cleared because holders are recycled, and a row that was a clickable
                    // temperature would otherwise keep its link movement method.
                    binding.tvTechValue.movementMethod = null
                }
            } else {
                binding.tvTechValue.text = item.getLocalizedValue(context)
                binding.tvTechValue.movementMethod = null
            }
        } else {
            Log.w(TAG, "Unknown item: $item")
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ConnectListItem>() {
        /**
         * Matching value rows by parameter key lets a changed value update the same row in place.
         * For other kinds, any two items of the same class count as the same row.
         */
        override fun areItemsTheSame(oldItem: ConnectListItem, newItem: ConnectListItem): Boolean {
            if (oldItem is ConnectListItem.Value<*>) {
                return newItem is ConnectListItem.Value<*> && oldItem.parameter.key == newItem.parameter.key
            } else {
                return oldItem::class == newItem::class
            }
        }

        override fun areContentsTheSame(oldItem: ConnectListItem, newItem: ConnectListItem): Boolean {
            // DiffUtil calls this only for pairs that areItemsTheSame accepted; the cast relies on
            // newItem then also being a WeeklySchedule.
            if (oldItem is ConnectListItem.WeeklySchedule) {
                return listOfConnectParameterEquals(
                    oldItem.value,
                    (newItem as ConnectListItem.WeeklySchedule).value
                );
            } else if (oldItem is ConnectListItem.Value<*>) {
                return newItem is ConnectListItem.Value<*> && oldItem.paramValue == newItem.paramValue
            } else if (oldItem is ConnectListItem.Header) {
                return newItem is ConnectListItem.Header && oldItem.text == newItem.text
            } else {
                return oldItem == newItem
            }
        }

        /**
         * Compares the lists without regard to order by building sorted maps from parameter key to
         * the integer value as text. For example, [a=1, b=2] equals [b=2, a=1]. An entry with a
         * repeated key overwrites the earlier one, so [a=1, a=2] equals [a=2, a=2].
         */
        private fun listOfConnectParameterEquals(
            oldList: List<ConnectListItem.IntValue>, newList: List<ConnectListItem.IntValue>
        ): Boolean {
            // A size mismatch is a cheap early exit before the maps are built.
            if (oldList.size != newList.size) {
                return false
            }

            val oldMap = Maps.newTreeMap<String, String>()
            oldList.forEach {
                oldMap[it.parameter.key] = "" + it.paramValue.toInt()
            }

            val newMap = Maps.newTreeMap<String, String>()
            newList.forEach {
                newMap[it.parameter.key] = "" + it.paramValue.toInt()
            }

            return oldMap == newMap
        }
    }
}
