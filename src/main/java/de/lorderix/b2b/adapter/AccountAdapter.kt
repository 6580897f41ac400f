/*
 * Shows one account form as the single row of a RecyclerView, binding the AccountViewModel to an
 * inflated fragment_account layout and redrawing the row whenever the view model reports a
 * property change. Each bind fills the position and salutation spinners from the view model and
 * selects the entries that match the current user. Save, undo, enter-key and deletion actions are
 * handed to callbacks the owner assigns. firstViewModel keeps the view model seen at the first
 * bind or the last save, and the undo button binds that reference again.
 */
package de.lorderix.b2b.adapter

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.R
import de.lorderix.b2b.databinding.DataBindingViewHolder
import de.lorderix.b2b.databinding.FragmentAccountBinding
import de.lorderix.b2b.viewmodel.AccountViewModel
import de.lorderix.b2b.viewmodel.WeakOnPropertyChangedListener

class AccountAdapter(private val viewModel: AccountViewModel) : RecyclerView.Adapter<DataBindingViewHolder<ViewDataBinding>>() {

    /**
     * Every hook is invoked with ?.invoke, so a hook left null is silently skipped.
     */
    var logEvent: ((String) -> Unit)? = null
    var updateUser: ((FragmentAccountBinding) -> Unit)? = null
    var animateSuccessLogin: ((FragmentAccountBinding) -> Unit)? = null
    var onAccountDeletionClicked: (() -> (Unit))? = null
    private var firstViewModel: AccountViewModel? = null
    /**
     * Makes saveViewModel capture firstViewModel only on the very first bind of this adapter.
     */
    private var initialized: Boolean = false

    init {
        // Any property change on the view model calls notifyDataSetChanged on the target passed
        // in, so the whole row binds again.
        WeakOnPropertyChangedListener.add(viewModel, this) { target: AccountAdapter, _: AccountViewModel, _: Int -> target.notifyDataSetChanged() }
    }

    /**
     * The layout id doubles as the view type, which onCreateViewHolder passes directly to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.fragment_account
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        // The cast holds because fragment_account is the only layout this adapter ever inflates.
        val binding = holder.viewDataBinding as FragmentAccountBinding
        // Runs on every bind, including the rebinds caused by view model changes.
        animateSuccessLogin?.invoke(binding)
        binding.viewModel = viewModel
        saveViewModel(binding)
        
        // Names are shown and uuids are kept in a parallel list, so the same index links them;
        // e.g. if the user's position matches the uuid at index 2, the third name is selected,
        // while a miss (-1) leaves the spinner's default.
        if (!binding.viewModel?.positions.isNullOrEmpty()) {
            val items = binding.viewModel!!.positions!!.map { v -> v.name }.toMutableList()
            val values = binding.viewModel!!.positions!!.map { v -> v.uuid }.toMutableList()
            binding.position.adapter = ArrayAdapter(binding.root.context, R.layout.list_item_spinner_item, items)
            val index = values.indexOf(viewModel.data?.user?.position.toString())
            if (index >= 0) binding.position.setSelection(index)
        }
        
        // Spinner labels are the keys of the salutations map, matched by text against the label
        // getSalutation returns.
        if (!binding.viewModel?.salutations.isNullOrEmpty()) {
            val items = binding.viewModel!!.salutations!!.keys.toMutableList()
            binding.titleValue.adapter = ArrayAdapter(binding.root.context, R.layout.list_item_spinner_item, items)
            val salutation = getSalutation(binding)
            val index = items.indexOf(salutation)
            if (index >= 0) binding.titleValue.setSelection(index)
        }

        binding.btnSave.setOnClickListener {
            firstViewModel = viewModel
            updateUser?.invoke(binding)
            logEvent?.invoke(binding.root.context.getString(R.string.account_save))
        }

        binding.btnIgnore.setOnClickListener {
            if (firstViewModel != null) binding.viewModel = firstViewModel
            logEvent?.invoke(binding.root.context.getString(R.string.account_undo))
        }

        // Enter moves focus to Save and hides the keyboard. Both branches return false, so the key
        // event is not consumed. The binding's context must be an AppCompatActivity, or the casts
        // throw.
        binding.userPhoneText.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    binding.btnSave.requestFocus()
                    val view = (binding.root.context as AppCompatActivity).findViewById<View>(android.R.id.content)
                    val imm = (binding.root.context as AppCompatActivity).getSystemService(Context.INPUT_METHOD_SERVICE)
                    (imm as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
                    return@setOnKeyListener false
                }
            }
            return@setOnKeyListener false
        }

        binding.btnAccountDeletion.setOnClickListener {
            onAccountDeletionClicked?.invoke()
        }
        // The device token title and row are hidden on every bind.
        binding.titleDeviceToken.visibility = View.GONE
        binding.llDeviceToken.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return 1
    }

    private fun saveViewModel(binding: FragmentAccountBinding) {
        if (!initialized) {
            firstViewModel = binding.viewModel
            initialized = true
        }
    }

    /**
     * Maps the two localized labels to salutation codes and returns the first label whose code
     * equals the user's salutation as a string. With no match, including a null salutation, it
     * returns the Mrs label.
     */
    private fun getSalutation(binding: FragmentAccountBinding): String {
        val map = hashMapOf<String, String>()
        map[binding.root.context.getString(R.string.account_mrs)] = "100000001"
        map[binding.root.context.getString(R.string.account_mr)] = "100000000"
        return map.filter { e -> e.value == viewModel.data?.user?.salutation.toString() }.toList().getOrElse(0) { Pair(binding.root.context.getString(R.string.account_mrs), "") }.first.toString()
    }
}
