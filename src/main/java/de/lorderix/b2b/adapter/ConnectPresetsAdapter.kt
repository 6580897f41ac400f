/*
 * Lists connect presets as single-select rows and adds a multi-select delete mode. A non-null
 * listToDelete means delete mode is on. A long press starts it with that preset and reports true
 * through onDeleteModeEnabled. Taps then toggle presets in and out of the list, and removing the
 * last one or calling setPresets ends the mode and reports false. Outside delete mode, a tap
 * passes the preset to onSelected.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.extension.getColorFromAttr

class ConnectPresetsAdapter(
    val context: Context,
    val selected: ConnectPreset?,
    var list: List<ConnectPreset>
) : RecyclerView.Adapter<ConnectPresetsAdapter.ConnectPresetsViewHolder>() {

    var onSelected: ((ConnectPreset) -> Unit)? = null
    var listToDelete: MutableList<ConnectPreset>? = null
    var onDeleteModeEnabled: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectPresetsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(viewType, parent, false)
        return ConnectPresetsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConnectPresetsViewHolder, position: Int) {
        val preset = list[position]
        holder.textview?.let { tv ->
            tv.text = preset.name
            // Matching is by name, so every preset whose name equals selected's name is
            // highlighted.
            if (isSelected(position)) {
                tv.setTextColor(context.getColorFromAttr(R.attr.colorOnPrimary))
            } else {
                tv.setTextColor(context.resources.getColor(R.color.gray_dark, null))
            }
        }

        holder.checkBox?.let { checkBox ->
            checkBox.setOnClickListener {
                selectPresetForDelete(preset)
            }
            // The checkbox shows only in delete mode; INVISIBLE keeps its space in the layout.
            listToDelete?.let {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = it.contains(preset)
            } ?: run {
                checkBox.visibility = View.INVISIBLE
            }
        }

        holder.itemView.setOnClickListener {
            if (listToDelete == null) {
                onSelected?.invoke(preset)
            } else {
                // The toggle result is mirrored on the checkbox; it is null only outside delete
                // mode, and then nothing is changed.
                selectPresetForDelete(preset)?.also {
                    holder.checkBox?.isChecked = it
                }
            }
        }
        holder.itemView.setOnLongClickListener {
            // The long press is consumed whenever onDeleteModeEnabled is set, even when delete
            // mode is already on; without that callback, delete mode cannot start.
            var result = false
            onDeleteModeEnabled?.also {
                if (listToDelete == null) {
                    listToDelete = mutableListOf(preset)
                    it.invoke(true)
                }
                result = true
            }
            result
        }
    }

    private fun isSelected(position: Int): Boolean {
        return (list[position].name == selected?.name)
    }

    /**
     * Returns true when the preset is added, false when it is removed, and null outside delete
     * mode; emptying the list ends delete mode.
     */
    private fun selectPresetForDelete(value: ConnectPreset): Boolean? {
        return listToDelete?.let {
            if (it.contains(value)) {
                it.remove(value)
                if (it.isEmpty()) {
                    listToDelete = null
                    onDeleteModeEnabled?.invoke(false)
                }
                false
            } else {
                it.add(value)
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @Suppress("SameReturnValue")
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_single_select
    }

    /**
     * A null list is stored as empty, and delete mode is reported off even if it was not active.
     */
    fun setPresets(presets: List<ConnectPreset>?) {
        listToDelete = null
        list = presets ?: emptyList()
        onDeleteModeEnabled?.invoke(false)
    }

    class ConnectPresetsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textview: TextView? = itemView.findViewById(R.id.tvLabel)
        var checkBox: CheckBox? = itemView.findViewById(R.id.checkBox)
    }
}
