/*
 * Shows a device's configuration as a RecyclerView list, turning each ConnectListItem subtype into
 * its own row layout. getItemViewType returns a layout resource id, and onCreateViewHolder
 * inflates that id directly, so the view type and the layout are the same value. onBindViewHolder
 * sends each item to a type-specific bind overload. Some of those write edits back by mutating the
 * bound item in place (range, schedule, programs), and others pass an edited copy to
 * viewModel.applyConfig after a fragment popup (string, picker). DiffCallback matches value rows
 * by parameter key and all other rows by class.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.common.collect.Maps
import de.lorderix.b2b.R
import de.lorderix.b2b.component.ConnectProgramView
import de.lorderix.b2b.component.WeeklyScheduleView
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemConnectHeaderBinding
import de.lorderix.b2b.databinding.ListItemConnectProgramsBinding
import de.lorderix.b2b.databinding.ListItemConnectRangeParameterBinding
import de.lorderix.b2b.databinding.ListItemConnectSelectPresetsBinding
import de.lorderix.b2b.databinding.ListItemConnectStringParameterBinding
import de.lorderix.b2b.databinding.ListItemConnectWeeklyScheduleBinding
import de.lorderix.b2b.databinding.ListItemProductDetailsTechValueBinding
import de.lorderix.b2b.databinding.ViewEmptyTextBinding
import de.lorderix.b2b.fragment.ConnectConfigsFragment
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.viewmodel.ConnectViewModel
import kotlin.math.roundToInt

class ConnectConfigsAdapter(
        val context: Context,
        val fragment: ConnectConfigsFragment,
        val viewModel: ConnectViewModel,
) : ListAdapter<ConnectListItem, DataBindingViewHolder<ViewDataBinding>>(DIFF_CALLBACK) {

    /**
     * The returned layout id is also the view type, so rows that share a layout (StringValue and
     * Picker, or the three plain value types) share recycled holders. Any subtype not listed falls
     * back to the empty-text layout, which the NoItems binding expects.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ConnectListItem.IntValue, is ConnectListItem.FloatValue, is ConnectListItem.PairedSerials -> R.layout.list_item_product_details_tech_value
            is ConnectListItem.StringValue -> R.layout.list_item_connect_string_parameter
            is ConnectListItem.Range -> R.layout.list_item_connect_range_parameter
            is ConnectListItem.Picker -> R.layout.list_item_connect_string_parameter
            is ConnectListItem.WeeklySchedule -> R.layout.list_item_connect_weekly_schedule
            is ConnectListItem.Programs -> R.layout.list_item_connect_programs
            is ConnectListItem.Preset -> R.layout.list_item_connect_select_presets
            is ConnectListItem.Header -> R.layout.list_item_connect_header
            else -> R.layout.view_empty_text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        // attachToParent is false because the RecyclerView attaches the inflated view itself.
        return DataBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload this falls through to the two-argument onBindViewHolder below for a
            // full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payload updates only refresh the weekly schedule
            val item = getItem(position) as ConnectListItem.WeeklySchedule
            // The cast assumes only weekly schedule rows receive payloads; the change listener
            // from the last full bind stays attached and only the schedule data is pushed again.
            val binding = holder.viewDataBinding as ListItemConnectWeeklyScheduleBinding
            binding.weeklySchedule.setSchedule(item.entries, item.hasMinutes(), item.getTimesPerDay(), item.hasShutdownOption())
        }
    }
    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        when (val item = getItem(position)) {
            is ConnectListItem.IntValue, is ConnectListItem.FloatValue, is ConnectListItem.PairedSerials -> bind(item as ConnectListItem.Value<*>, holder.viewDataBinding as ListItemProductDetailsTechValueBinding)
            is ConnectListItem.StringValue -> bind(item, holder.viewDataBinding as ListItemConnectStringParameterBinding)
            is ConnectListItem.Range -> bind(item, holder.viewDataBinding as ListItemConnectRangeParameterBinding)
            is ConnectListItem.Picker -> bind(item, holder.viewDataBinding as ListItemConnectStringParameterBinding)
            is ConnectListItem.WeeklySchedule -> bind(item, holder.viewDataBinding as ListItemConnectWeeklyScheduleBinding)
            is ConnectListItem.Programs -> bind(item, holder.viewDataBinding as ListItemConnectProgramsBinding)
            is ConnectListItem.Preset -> bind(item, holder.viewDataBinding as ListItemConnectSelectPresetsBinding)
            is ConnectListItem.Header -> (holder.viewDataBinding as ListItemConnectHeaderBinding).tvHeader.text = context.getString(item.text)
            is ConnectListItem.NoItems -> (holder.viewDataBinding as ViewEmptyTextBinding).textView4.text = context.getString(item.text)
            else -> {}
        }
    }

    /**
     * A preset with a null name shows the generic "select" text; tapping the row opens the preset
     * popup in SELECT mode.
     */
    private fun bind(item: ConnectListItem.Preset, binding: ListItemConnectSelectPresetsBinding) {
        binding.tvValue.text = item.name ?: context.getString(R.string.common_select)
        binding.root.setOnClickListener {
            fragment.showPresetsPopup(context, viewModel, ConnectConfigsFragment.PresetsPopupMode.SELECT)
        }
    }

    private fun bind(item: ConnectListItem.Value<*>, binding: ListItemProductDetailsTechValueBinding) {
        binding.tvTechKey.text = item.getLocalizedLabel(context)
        binding.tvTechValue.text = item.getLocalizedValue(context)
    }

    /**
     * The change button is always shown. The edited text is applied as a copy of the item, so the
     * bound item itself keeps its old value.
     */
    private fun bind(item: ConnectListItem.StringValue, binding: ListItemConnectStringParameterBinding) {
        val header = item.getLocalizedLabel(context)
        binding.tvHeader.text = header
        binding.tvValue.text = item.value
        binding.btChange.visibility = View.VISIBLE
        binding.root.setOnClickListener {
            fragment.showTextEditPopup(header, item.value) {
                viewModel.applyConfig(item.copy(value = it))
            }
        }
    }

    /**
     * The SeekBar counts from 0, so progress is offset by minValue. For example, with min 5, max
     * 30 and value 12, the bar max is 25 and progress is 7. Null bounds are treated as 0.
     */
    private fun bind(item: ConnectListItem.Range, binding: ListItemConnectRangeParameterBinding) {
        val minValue = item.minValue ?: 0
        val maxValue = item.maxValue ?: 0
        binding.tvHeader.text = item.getLocalizedLabel(context)
        binding.tvHeader.visibility = View.VISIBLE
        binding.sbValue.max = maxValue - minValue
        binding.sbValue.progress = item.value - minValue
        // Typed values are scaled by the factor and clamped to the allowed range
        val watcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.toFloatOrNull()?.let {
                    // For example, with factor 0.5, typing 10.3 gives 20.6, which rounds to 21 and
                    // is then clamped into [minValue, maxValue]. Text that doesn't parse as a
                    // float is ignored.
                    var newValue = (if (item.factor != null) (it / item.factor) else it).roundToInt()
                    newValue = when {
                        newValue < minValue -> minValue
                        newValue > maxValue -> maxValue
                        else -> newValue
                    }
                    binding.sbValue.progress = newValue - minValue
                    // This writes into the bound item directly; nothing is sent to the view model
                    // here.
                    item.value = newValue
                }
            }
        }
        (binding.tvValue.tag as? TextWatcherAdapter)?.let { binding.tvValue.removeTextChangedListener(it) }
        binding.tvValue.tag = watcher
        // The text is set before any watcher is attached, so this programmatic update doesn't
        // re-run the parse-and-clamp logic.
        binding.tvValue.setText(item.displayValue)
        if (binding.tvValue.hasFocus()) binding.tvValue.addTextChangedListener(watcher)
        // The watcher is active only while the field has focus. This way setText calls from the
        // SeekBar on an unfocused field don't loop back into item.value.
        binding.tvValue.setOnFocusChangeListener { view, hasFocus ->
            if (view.id == binding.tvValue.id) {
                if (hasFocus) {
                    binding.tvValue.addTextChangedListener(watcher)
                } else {
                    binding.tvValue.removeTextChangedListener(watcher)
                }
            }
        }
        binding.tvUnit.text = item.parameter.unit
        binding.sbValue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    item.value = progress + minValue
                    binding.tvValue.setText(item.displayValue)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The watcher is detached while dragging, so the setText calls below don't feed
                // back into the bar. It isn't re-added when tracking stops; it returns only on the
                // next focus gain.
                binding.tvValue.removeTextChangedListener(watcher)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The final value is taken from the bar's progress; a null SeekBar yields
                // minValue.
                item.value = (seekBar?.progress ?: 0) + minValue
                binding.tvValue.setText(item.displayValue)
            }
        })
    }

    /**
     * The change button and the tap action exist only for writable pickers.
     */
    private fun bind(item: ConnectListItem.Picker, binding: ListItemConnectStringParameterBinding) {
        binding.tvHeader.text = item.getLocalizedLabel(context)
        binding.tvValue.text = item.getLocalizedValue(context)
        binding.btChange.visibility = if (item.writable) View.VISIBLE else View.GONE
        if (item.writable) {
            binding.root.setOnClickListener {
                fragment.showPickerPopup(context, item) {
                    viewModel.applyConfig(item.copy(value = it))
                }
            }
        } else {
            // The listener is cleared because a recycled row may still hold a click listener from
            // a writable picker.
            binding.root.setOnClickListener(null)
        }
    }

    /**
     * Per-day edits are stored straight into the item, and validation messages from the view are
     * forwarded through viewModel.send.
     */
    private fun bind(item: ConnectListItem.WeeklySchedule, binding: ListItemConnectWeeklyScheduleBinding) {
        binding.weeklySchedule.setSchedule(item.entries, item.hasMinutes(), item.getTimesPerDay(), item.hasShutdownOption())
        binding.weeklySchedule.setOnWeeklyScheduleChangedListener(object : WeeklyScheduleView.OnWeeklyScheduleChangedListener {
            override fun onChanged(day: Int, entries: List<ConnectListItem.WeeklySchedule.Entry>) {
                item.setHoursForDay(day, entries)
            }
            override fun onError(message: Message) {
                viewModel.send(message)
            }
        })
    }

    private fun bind(item: ConnectListItem.Programs, binding: ListItemConnectProgramsBinding) {
        binding.connectProgram.setProgramChangedListener(object : ConnectProgramView.ProgramChangedListener {
            override fun onChanged(valueIndex: Int, durationInSec: Int) {
                // valueIndex indexes the flat value list, so index 2k is the flow of program k and
                // 2k+1 is its break. An out-of-range index is ignored.
                item.value.getOrNull(valueIndex)?.value = durationInSec
            }
        })
        // Values come in (flow, break) pairs; empty programs after the first one are hidden
        val programData = item.value.chunked(2) { chunk ->
            ConnectProgramView.Program(chunk.getOrNull(0)?.value ?: 0, chunk.getOrNull(1)?.value ?: 0)
        }.filterIndexed { index, program ->
            index == 0 || program.flowDurationInSec > 0 || program.breakDurationInSec > 0
        }
        // For example, values [30,10,0,0,20,5] chunk into (30,10),(0,0),(20,5), and the filter
        // keeps (30,10),(20,5). An odd-length list gets a break of 0 for its last program.
        binding.connectProgram.setPrograms(programData)
    }

    private class DiffCallback : DiffUtil.ItemCallback<ConnectListItem>() {
        /**
         * Value rows are the same item when their parameter keys match. Any other row matches any
         * row of the same class, whatever its content.
         */
        override fun areItemsTheSame(oldItem: ConnectListItem, newItem: ConnectListItem): Boolean {
            return when (oldItem) {
                is ConnectListItem.Value<*> -> newItem is ConnectListItem.Value<*> && oldItem.parameter.key == newItem.parameter.key
                else -> oldItem::class == newItem::class
            }
        }

        /**
         * DiffUtil asks for contents only after areItemsTheSame returned true, which the
         * WeeklySchedule cast relies on. Pickers also compare their disabled values, and presets
         * compare only their name.
         */
        override fun areContentsTheSame(oldItem: ConnectListItem, newItem: ConnectListItem): Boolean {
            return when (oldItem) {
                is ConnectListItem.WeeklySchedule -> compareSchedule(oldItem.value, (newItem as ConnectListItem.WeeklySchedule).value)
                is ConnectListItem.Picker -> newItem is ConnectListItem.Picker && oldItem.paramValue == newItem.paramValue && oldItem.disabledValues == newItem.disabledValues
                is ConnectListItem.Value<*> -> newItem is ConnectListItem.Value<*> && oldItem.paramValue == newItem.paramValue
                is ConnectListItem.Preset -> newItem is ConnectListItem.Preset && oldItem.name == newItem.name
                else -> oldItem == newItem
            }
        }

        /**
         * Each list is turned into a sorted map from key to value text, so the order of entries
         * doesn't matter. For example, [a=1,b=2] equals [b=2,a=1]. If keys repeat within one list,
         * the later entry wins.
         */
        private fun compareSchedule(oldValue: List<ConnectListItem.IntValue>, newValue: List<ConnectListItem.IntValue>): Boolean {
            return if (oldValue.size != newValue.size) {
                false
            } else {
                val oldMap = Maps.newTreeMap<String, String>()
                oldValue.forEach {
                    oldMap[it.parameter.key] = "" + it.paramValue
                }
                val newMap = Maps.newTreeMap<String, String>()
                newValue.forEach {
                    newMap[it.parameter.key] = "" + it.paramValue
                }
                oldMap == newMap
            }
        }
    }

    companion object {
        /**
         * A single shared instance works because the callback holds no state.
         */
        private val DIFF_CALLBACK = DiffCallback()
    }
}
