/*
 * Lists the items of the checklist currently selected in ChecklistViewModel and stores each item's
 * checked state in the default SharedPreferences, under a key built from the checklist and the
 * item text. Any property change on the view model redraws the list. The row count and the bound
 * rows both read checklists[currentChecklist], so an unknown checklist gives zero rows.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.ListItemChecklistBinding
import de.lorderix.b2b.misc.Preferences
import de.lorderix.b2b.viewmodel.ChecklistViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class ChecklistAdapter(private val context: Context, private val viewModel: ChecklistViewModel) : RecyclerView.Adapter<DataBindingViewHolder<ListItemChecklistBinding>>() {

    private val mPreferences: SharedPreferences

    init {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        WeakOnPropertyChangedListener.add(viewModel, this) { target: ChecklistAdapter, _: ChecklistViewModel, _: Int -> target.notifyDataSetChanged() }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_checklist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ListItemChecklistBinding> {
        val binding: ListItemChecklistBinding = DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ListItemChecklistBinding>, position: Int) {

        val checklist = viewModel.currentChecklist
        // A checklist missing from the map is treated as empty.
        val items = viewModel.checklists[checklist] ?: listOf()

        // Positions past the end of the list leave the holder untouched.
        if (position < items.size) {
            val item = items[position]
            val key = Preferences.CHECKLIST.key(checklist, item)
            holder.viewDataBinding.tvLabel.text = item
            // Old listeners are removed first so that restoring the saved state on a recycled
            // holder does not write it under the previous item's key.
            holder.viewDataBinding.root.setOnClickListener(null)
            holder.viewDataBinding.checkBox.setOnCheckedChangeListener(null)
            holder.viewDataBinding.checkBox.isChecked = mPreferences.getBoolean(key, false)
            // Tapping anywhere on the row toggles the box, which fires the listener below and
            // saves the new state.
            holder.viewDataBinding.root.setOnClickListener { holder.viewDataBinding.checkBox.isChecked = !holder.viewDataBinding.checkBox.isChecked }
            // Items with the same text in one checklist share a key and therefore share their
            // checked state.
            holder.viewDataBinding.checkBox.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> mPreferences.edit().putBoolean(key, b).apply() }
        }

    }

    override fun getItemCount(): Int {
        return viewModel.checklists[viewModel.currentChecklist]?.size ?: 0
    }

}
