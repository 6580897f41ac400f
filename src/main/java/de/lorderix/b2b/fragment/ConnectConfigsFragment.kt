/*
 * Shows a password login for the peripheral passed in the fragment arguments and, once the view
 * model's loginState reports LoggedIn, swaps it for a list of the device's configuration items and
 * a bottom bar of device actions. loginState, deviceConfigs and configsBottomBar are observed
 * LiveData that decide which panel, list rows and action buttons are visible. Each action button
 * hands velnovikService and velnovikPeripheral to a ConnectViewModel call, often after a dialog
 * built from a view binding collects text, a choice, a preset, a confirmation or a new password.
 * The configsBottomBar observer stores the buttons it shows in bottomBarViews, and
 * expandActionMenu later reads that list to collapse or expand the bar. A back-press callback asks
 * before leaving while configs have unsaved changes.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.ConnectConfigsAdapter
import de.lorderix.b2b.adapter.ConnectPresetsAdapter
import de.lorderix.b2b.adapter.PickerParamSingleSelectAdapter
import de.lorderix.b2b.adapter.TextWatcherAdapter
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.callbacks.RefreshTokenCallback
import de.lorderix.b2b.databinding.FragmentConnectDeviceConfigsBinding
import de.lorderix.b2b.databinding.PopupChangePasswordBinding
import de.lorderix.b2b.databinding.PopupConnectPresetsBinding
import de.lorderix.b2b.databinding.PopupListSingleSelectBinding
import de.lorderix.b2b.databinding.PopupSimpleInputBinding
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.extension.findIdIdentifier
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.extension.hideKeyboard
import de.lorderix.b2b.extension.openKeyboard
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.LoginState
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import de.lorderix.b2b.viewmodel.ConnectViewModel
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import kotlinx.coroutines.launch

class ConnectConfigsFragment : ViewModelFragment<ConnectViewModel, FragmentConnectDeviceConfigsBinding>(), RefreshTokenCallback {
    /**
     * updateToolbar runs on every loginState change, so the title switches to the config title
     * right after login. A null view model or any other state gives the login title.
     */
    override fun getToolbarTitle(): CharSequence? {
        return if (viewModel?.loginState?.value == LoginState.LoggedIn)
            getContext()?.getString(R.string.connect_config_title)
        else
            getContext()?.getString(R.string.connect_login_title)
    }

    /**
     * Picks the bottom controls of the presets dialog and what tapping a preset does: SELECT
     * applies it, SAVE overwrites it with the current configs.
     */
    enum class PresetsPopupMode { SELECT, SAVE }

    /**
     * Read from the host activity in onCreate and again in onResume, and null when the host is not
     * a FragmentActivity. It is passed unchecked to every device call of the view model.
     */
    var velnovikService: VelnovikService? = null
    var velnovikPeripheral: VelnovikPeripheral? = null
    private var mCommandToExecute: Any? = null
    private var bottomBarViews: List<View> = emptyList()

    companion object {
        val TAG = ConnectConfigsFragment::class.qualifiedName
        const val EXTRAS_VELNOVIK_PERIPHERAL: String = "extrasVelnovikPeripheral"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // The callback is bound to this fragment's lifecycle. It disables itself before calling
        // activity.onBackPressed so that the second dispatch reaches the default back handling
        // instead of coming back here. If the user cancels the discard prompt, the callback stays
        // enabled and the next back press asks again.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val vm = viewModel
                if (vm != null && vm.hasChangedConfigs()) {
                    showConfirmPopup(requireContext(), R.string.connect_discard_changes) {
                        this.isEnabled = false
                        activity?.onBackPressed()
                    }
                } else {
                    this.isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })

        velnovikService = (activity as? FragmentActivity)?.velnovikService

        val p = arguments?.getParcelable<VelnovikPeripheral>(EXTRAS_VELNOVIK_PERIPHERAL)
        // The fragment cannot run without a peripheral argument under EXTRAS_VELNOVIK_PERIPHERAL.
        // Creating it without one throws here.
        velnovikPeripheral = p ?: throw Exception("Velnovik peripheral not found")
    }

    override fun createViewModel(context: Context): ConnectViewModel {
        return ConnectViewModel(context)
    }

    override fun onResume() {
        super.onResume()

        // Re-read on each resume, so a service the activity has set since onCreate is picked up.
        velnovikService = (activity as? FragmentActivity)?.velnovikService
        binding?.let {
            // While the password field is shown, returning to the fragment clears it and opens the
            // keyboard, so the password has to be typed again.
            if (it.passwordText.visibility == View.VISIBLE) {
                it.passwordText.text.clear()
                it.passwordText.openKeyboard()
                it.passwordText.requestFocus()
            }
        }
    }

    /**
     * Enables the login button only for a non-blank password, so an input of three spaces keeps it
     * disabled. It runs once when the view is set up and after every edit.
     */
    fun checkFields() {
        binding?.let { binding ->
            var foundError = false

            if (binding.passwordText.text.isNullOrBlank())
                foundError = true
            binding.btnLogin.isEnabled = !foundError
        }
    }

    override fun onViewModelCreated(context: Context, viewModel: ConnectViewModel, binding: FragmentConnectDeviceConfigsBinding) {
        super.onViewModelCreated(context, viewModel, binding)

        binding.viewModel = viewModel

        // This adapter is filled from two places: the LoggedIn branch below and the deviceConfigs
        // observer at the end of this method.
        val configsAdapter = ConnectConfigsAdapter(context, this, viewModel)
        binding.recyclerView.adapter = configsAdapter

        (context as FragmentActivity).refreshNavigationBar(ConnectConfigsFragment())
        checkFields()

        binding.swipeContainer.setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))
        // Only the spinner colour is set; the pull-to-refresh gesture stays switched off.
        binding.swipeContainer.isEnabled = false

        binding.btnLogin.setOnClickListener {
            it.hideKeyboard()
            viewModel.login(velnovikService, velnovikPeripheral, binding.passwordText.text?.toString())
        }
        binding.btnResetPassword.setOnClickListener {
            // Only shows an explanatory popup through send; nothing is sent to the device.
            send(Message.Popup(ResourceText(R.string.connect_reset_password), ResourceText(R.string.connect_reset_password_message)))
        }

        binding.passwordText.addTextChangedListener(object : TextWatcherAdapter() {
            // Any edit clears the view model's password error flag, turns the red label back to
            // gray and hides a progress bar left over from a failed login.
            override fun afterTextChanged(s: Editable?) {
                checkFields()
                viewModel.errorPassword = false
                resetFieldColor(binding.password)
                binding.progressBar.visibility = View.GONE
            }
        })
        viewModel.loginState.observe(viewLifecycleOwner) {
            updateToolbar()
            // Pending shows progress. LoggedIn hides the login form and shows the config list
            // filled with the current deviceConfigs snapshot. Every other state shows the login
            // form, and Error also refocuses the field and turns the password label red.
            when (it) {
                is LoginState.Pending -> {
                    binding.progressBar.visibility = View.VISIBLE
                    mCommandToExecute = "fi.velnovik.taelekblelibrary.ACTION_LOGIN_PENDING"
                }
                is LoginState.LoggedIn -> {
                    binding.progressBar.visibility = View.GONE
                    binding.content.visibility = View.GONE
                    binding.swipeContainer.visibility = View.VISIBLE
                    configsAdapter.submitList(viewModel.deviceConfigs.value)
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.content.visibility = View.VISIBLE
                    binding.swipeContainer.visibility = View.GONE

                    when (it) {
                        is LoginState.Error -> {
                            binding.passwordText.openKeyboard()
                            binding.passwordText.requestFocus()
                            setErrorField(binding.password)
                        }
                        else -> {}
                    }
                }
            }
        }

        // Each item key is looked up as a view id name inside flButtons; a key with no matching
        // view is logged and skipped. Views whose keys are not in the list keep their current
        // visibility, and the list order sets which button stays visible when the bar is
        // collapsed.
        viewModel.configsBottomBar.observe(viewLifecycleOwner) {
            val bottomBarItemViews = mutableListOf<View>()

            for (bottomBarItem in it.orEmpty()) {
                val id = context.findIdIdentifier(bottomBarItem.key)
                val view = binding.flButtons.findViewById<View>(id)
                if (view != null)
                    bottomBarItemViews.add(view)
                else
                    Log.e(TAG, "Unknown bottomBarItem.key: ${bottomBarItem.key}")
            }
            bottomBarViews = bottomBarItemViews
            binding.flButtons.visibility = if (bottomBarItemViews.isNotEmpty()) View.VISIBLE else View.GONE
            // Worked case: three matched buttons exceed oneLineMax, so the bar is collapsible.
            // Only the first button stays visible, next to More. With two buttons both show and
            // More and Less are hidden; with none, flButtons is hidden.
            val oneLineMax = 2
            val collapsible = bottomBarItemViews.size > oneLineMax

            if (collapsible) {
                binding.btnMore.visibility = View.VISIBLE
                binding.btnMore.setOnClickListener {
                    expandActionMenu(true)
                }
                binding.btnLess.setOnClickListener {
                    expandActionMenu(false)
                }
            } else {
                binding.btnMore.visibility = View.GONE
                binding.btnLess.visibility = View.GONE
            }

            // A collapsed bar keeps one button so that More fits beside it on the same line.
            val maxVis = if (collapsible) 1 else oneLineMax
            bottomBarItemViews.forEachIndexed { index, view ->
                view.visibility = if (index < maxVis) View.VISIBLE else View.GONE
            }
        }
        // Unlike the other actions, sending settings leaves the bar's expanded state unchanged.
        binding.btnSendSettings.setOnClickListener {
            viewModel.saveConfigs(velnovikService, velnovikPeripheral)
        }

        // Each action below collapses the bar first, so the bar is back to one button once a
        // dialog opens or the command starts.
        binding.btnSavePresets.setOnClickListener {
            expandActionMenu(false)
            showPresetsPopup(context, viewModel, PresetsPopupMode.SAVE)
        }

        binding.btnFactoryReset.setOnClickListener {
            expandActionMenu(false)
            showConfirmPopup(context, R.string.connect_confirm_factory_reset) {
                viewModel.resetToFactoryState(velnovikService, velnovikPeripheral)
            }
        }

        binding.btnResetCounter.setOnClickListener {
            expandActionMenu(false)
            showConfirmPopup(context, R.string.connect_confirm_reset_counter) {
                viewModel.resetCounters(velnovikService, velnovikPeripheral)
            }
        }

        binding.btnStartPairing.setOnClickListener {
            expandActionMenu(false)
            viewModel.startPairing(velnovikService, velnovikPeripheral)
        }

        binding.btnRemovePairings.setOnClickListener {
            expandActionMenu(false)
            viewModel.removePairings(velnovikService, velnovikPeripheral)
        }

        binding.btnChangePassword.setOnClickListener {
            expandActionMenu(false)
            showChangePasswordPopup(context)
        }

        binding.btnResetDevice.setOnClickListener {
            expandActionMenu(false)
            showConfirmPopup(context, R.string.connect_confirm_device_reset) {
                viewModel.resetDevice(velnovikService, velnovikPeripheral)
            }
        }

        // Re-submits the list whenever the view model publishes new configs, for example after a
        // preset is applied or saved.
        viewModel.deviceConfigs.observe(viewLifecycleOwner) { items: List<ConnectListItem> ->
            configsAdapter.submitList(items)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_connect_device_configs
    }

    override fun getViewModelClass() = ConnectViewModel::class.java

    override fun hasToolbarUpArrow() = true

    /**
     * The name is limited to 15 characters and trimmed before onOk gets it. builder.show creates
     * and shows the dialog in one step, and the transparent window lets the popup_background shape
     * show through.
     */
    fun showTextEditPopup(title: String, value: String? = null, onOk: (value: String) -> Unit) {
        val builder = AlertDialog.Builder(context)

        val binding = PopupSimpleInputBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        binding.rootLayout.setBackgroundResource(R.drawable.popup_background)

        binding.title.text = title
        binding.name.setText(value)
        binding.name.filters = arrayOf(InputFilter.LengthFilter(15))

        val dialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnOK.setOnClickListener {
            onOk(binding.name.text.toString().trim())
            dialog.dismiss()
        }
    }

    fun showPickerPopup(context: Context, param: ConnectListItem.Picker, onOk: (value: Int) -> Unit) {
        val builder = AlertDialog.Builder(context)

        val binding = PopupListSingleSelectBinding.inflate(LayoutInflater.from(context))
        binding.rootLayout.setBackgroundResource(R.drawable.popup_background)
        binding.title.text = param.getLocalizedLabel(context)

        builder.setView(binding.root)

        val dialog = builder.create()
        val adapter = PickerParamSingleSelectAdapter(context, param)
        // The adapter reports the chosen index. A value below zero closes the dialog without
        // calling onOk.
        adapter.onSelected = {
            if (it > -1)
                onOk(it)
            dialog.dismiss()
        }

        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter

        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        binding.cancel.setOnClickListener { dialog.dismiss() }

        // When the parameter carries a messageKey, a caution dialog opens on top of the picker,
        // with its text looked up by name as "connect_" plus the key, so a key "x" reads the
        // string connect_x.
        if (param.messageKey != null) {
            val mb = MaterialAlertDialogBuilder(context)
            mb.setTitle(R.string.common_caution)
            mb.setMessage(context.findString("connect_${param.messageKey}"))
            mb.setPositiveButton(R.string.common_ok) { di, _ -> di.dismiss() }
            mb.show()
        }
    }

    fun showPresetsPopup(context: Context, viewModel: ConnectViewModel, mode: PresetsPopupMode) {
        // Presets and the selected preset are read once when the dialog opens; in SAVE mode the
        // list is not reloaded while the dialog is open.
        val presets = viewModel.presets.value ?: emptyList()
        val selectedPreset = viewModel.selectedPreset.value

        val builder = AlertDialog.Builder(context)

        val binding = PopupConnectPresetsBinding.inflate(LayoutInflater.from(context))
        binding.rootLayout.setBackgroundResource(R.drawable.popup_background)
        builder.setView(binding.root)

        val dialog = builder.create()

        val adapter = ConnectPresetsAdapter(context, selectedPreset, presets)

        when (mode) {
            PresetsPopupMode.SELECT -> {
                binding.llBottomSave.visibility = View.GONE
                binding.vBottomSelect.visibility = View.VISIBLE
                // Inside this dialog, binding means the popup's binding, so the fragment's own
                // binding has to be reached through this@ConnectConfigsFragment to redraw the
                // config list after the preset is applied.
                adapter.onSelected = { preset: ConnectPreset ->
                    viewModel.applyPreset(preset)
                    this@ConnectConfigsFragment.binding?.recyclerView?.adapter?.notifyDataSetChanged()
                    dialog.dismiss()
                }
                adapter.onDeleteModeEnabled = { enabled: Boolean ->
                    binding.ivDelete.visibility = if (enabled) View.VISIBLE else View.GONE
                    adapter.notifyDataSetChanged()
                }
                // Deletes the presets marked in delete mode, then reloads the adapter straight
                // from presetsBox.all rather than from the presets LiveData.
                binding.ivDelete.setOnClickListener {
                    viewModel.deletePresets(adapter.listToDelete?.toList())
                    adapter.setPresets(viewModel.presetsBox.all)
                }
            }

            PresetsPopupMode.SAVE -> {
                binding.llBottomSave.visibility = View.VISIBLE
                binding.vBottomSelect.visibility = View.GONE
                adapter.onSelected = { preset: ConnectPreset ->
                    lifecycleScope.launch {
                        viewModel.saveCurrentConfigsToPreset(preset)
                    }
                    dialog.dismiss()
                }
                // Closes the presets dialog before opening the name prompt; the entered name is
                // passed to createPreset.
                binding.addPresets.setOnClickListener {
                    dialog.dismiss()
                    showTextEditPopup(context.getString(R.string.connect_new_presets)) {
                        viewModel.createPreset(it)
                    }
                }
            }
        }


        binding.cancel.setOnClickListener { dialog.dismiss() }

        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter

        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
    }

    /**
     * The title is hidden and the OK label is replaced with the platform's ok string. onConfirm
     * runs before the dialog closes, and Cancel only closes it.
     */
    fun showConfirmPopup(context: Context, resId: Int, onConfirm: () -> Unit) {
        val builder = AlertDialog.Builder(context)

        val binding = PopupSimpleTextBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        binding.title.visibility = View.GONE
        binding.content.text = context.getString(resId)

        val dialog = builder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        binding.btnOK.text = context.getString(android.R.string.ok)
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnOK.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
    }

    private fun showChangePasswordPopup(context: Context) {
        val builder = AlertDialog.Builder(context)

        val binding = PopupChangePasswordBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)

        val dialog = builder.create()
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        // Both buttons stay disabled and the progress bar stays visible until the third callback
        // re-enables them. The two entered passwords are passed to the view model as they are.
        binding.btnChange.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            binding.btnCancel.isEnabled = false
            binding.btnChange.isEnabled = false

            val passwordNew = binding.etNewPassword.text?.toString()
            val passwordRepeat = binding.etPasswordRepeat.text?.toString()

            viewModel?.changePassword(
                velnovikService, velnovikPeripheral,
                passwordNew, passwordRepeat,
                // success
                {
                    // On success the dialog closes and the view model's message is shown as a
                    // snackbar.
                    binding.tvError.visibility = View.GONE
                    dialog.dismiss()
                    send(Message.Snackbar(it))
                },
                // error
                {
                    // On error the dialog stays open and shows the localized message, so the user
                    // can correct the input and try again.
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.setText(it.localize(context))
                },
                // finished
                {
                    binding.progressBar.visibility = View.GONE
                    binding.btnCancel.isEnabled = true
                    binding.btnChange.isEnabled = true
                }
            )
        }
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * With expand true every stored button is shown; with false only the first one stays visible,
     * and More and Less swap. For example, collapsing four buttons leaves button 0 and More
     * visible and hides buttons 1 to 3.
     */
    fun expandActionMenu(expand: Boolean) {
        // Up to two buttons fit on one line, so such a bar is never collapsed or expanded.
        if (bottomBarViews.size <= 2) return
        bottomBarViews.forEachIndexed { index, view ->
            view.visibility = if (expand || index == 0) View.VISIBLE else View.GONE
        }
        binding?.apply {
            btnLess.visibility = if (expand) View.VISIBLE else View.GONE
            btnMore.visibility = if (expand) View.GONE else View.VISIBLE
        }
    }

    /**
     * Marks a field as invalid by turning its text red; a null view is ignored.
     */
    private fun setErrorField(textView: TextView?) {
        if (textView != null)
            textView.setTextColor(Color.RED)
    }

    /**
     * Restores the gray_medium colour that setErrorField replaced; a null view is ignored.
     */
    private fun resetFieldColor(textView: TextView?) {
        if (textView != null)
            textView.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_medium, null))
    }
}
