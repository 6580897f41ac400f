/*
 * Lists a picker's values as a single-choice list, with a separate row layout for the value equal
 * to picker.value. Each label comes from a string resource named after the parameter key and the
 * value, and disabled values are marked. A tap reports the value, or -1 to clear, through
 * onSelected. The adapter never writes picker.value itself, so the owner must update it and
 * refresh the list for the selected layout to move.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.model.ConnectListItem

class PickerParamSingleSelectAdapter(
    private val context: Context,
    private val picker: ConnectListItem.Picker
) : RecyclerView.Adapter<PickerParamSingleSelectAdapter.PickerParamsViewHolder>() {

    var onSelected: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerParamsViewHolder =
        PickerParamsViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )

    /**
     * The returned layout id is the view type that onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int = if (isSelected(position)) {
        R.layout.list_item_single_select_selected
    } else {
        R.layout.list_item_single_select
    }

    override fun onBindViewHolder(holder: PickerParamsViewHolder, position: Int) {
        val value = picker.values[position]
        val isEnabled = picker.disabledValues.none { it == value }
        // For key size and value 3 the resource name is connect_size_3. A disabled value gets the
        // common disabled string appended in parentheses.
        val text =
            context.findString("connect_${picker.parameter.key}_$value").let { text ->
                if (isEnabled) {
                    text
                } else {
                    "$text (${context.getString(R.string.common_disabled)})"
                }
            }

        holder.textview?.text = text
        holder.itemView.isEnabled = isEnabled
        holder.itemView.setOnClickListener {
            // Tapping the selected value clears the selection
            onSelected?.invoke(
                if (isSelected(position)) {
                    -1
                } else {
                    value
                }
            )
        }
    }

    override fun getItemCount(): Int = picker.values.size

    private fun isSelected(position: Int) = picker.values[position] == picker.value

    class PickerParamsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Stays null if the inflated layout has no tvLabel view, and then binding sets no text.
         */
        var textview: TextView? = null

        init {
            textview = itemView.findViewById(R.id.tvLabel)
        }
    }
}
