/*
 * Shows the details of one Velnovik peripheral through ConnectViewModel and lets the user send
 * device commands, request a report and confirm a temperature update. The service comes from the
 * hosting activity and the peripheral from the fragment arguments. Both are read in onResume and
 * cleared in onPause, so every view-model call passes whatever the fields hold at that moment,
 * which may be null. LiveData observers drive the detail list, the button row, the error popup and
 * the configuration menu item. A back press unloads the device before the normal back navigation
 * runs.
 */
package de.lorderix.b2b.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.ConnectDetailsAdapter
import de.lorderix.b2b.callbacks.RefreshTokenCallback
import de.lorderix.b2b.databinding.FragmentConnectDeviceDetailsBinding
import de.lorderix.b2b.databinding.PopupConnectReportBinding
import de.lorderix.b2b.databinding.PopupConnectTemperatureBinding
import de.lorderix.b2b.databinding.PopupSimpleTextBinding
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectReportClass
import de.lorderix.b2b.model.ConnectionState
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import de.lorderix.b2b.viewmodel.ConnectViewModel
import fi.velnovik.taelekblelibrary.CommandType
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import kotlin.jvm.internal.Ref
import org.apache.commons.validator.routines.EmailValidator

class ConnectDetailsFragment :
    ViewModelFragment<ConnectViewModel, FragmentConnectDeviceDetailsBinding>(),
    RefreshTokenCallback {

    override fun getLayout() = R.layout.fragment_connect_device_details

    override fun getViewModelClass() = ConnectViewModel::class.java

    override fun getToolbarTitle() = context?.getString(R.string.info_title)

    override fun hasToolbarUpArrow(): Boolean {
        return true
    }

    /**
     * Set from the hosting activity in onResume and reset to null in onPause. Every command, load
     * and report call takes it from here.
     */
    private var velnovikService: VelnovikService? = null

    /**
     * Read from this fragment's arguments under EXTRAS_VELNOVIK_PERIPHERAL. It is null when the
     * arguments or that entry are missing.
     */
    private var velnovikPeripheral: VelnovikPeripheral? = null

    companion object {

        private val TAG = ConnectDetailsFragment::class.qualifiedName

        /**
         * The same key reads this fragment's peripheral and passes it on to
         * ConnectConfigsFragment.
         */
        const val EXTRAS_VELNOVIK_PERIPHERAL = "extrasVelnovikPeripheral"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel?.unloadDevice(velnovikService)
                    // The callback must be disabled before re-dispatching. Otherwise
                    // activity?.onBackPressed() would reach this same callback again and loop
                    // instead of falling through to the default back handling.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu, so only the connect_details entries remain.
        menu.clear()
        inflater.inflate(R.menu.connect_details, menu)
        val item = menu.findItem(R.id.action_configuration)
        item?.setOnMenuItemClickListener {
            val args = Bundle().apply {
                putParcelable(EXTRAS_VELNOVIK_PERIPHERAL, velnovikPeripheral)
            }
            navigateTo(ConnectConfigsFragment::class, args)
            return@setOnMenuItemClickListener true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_configuration)
        // This is true only if at least one config item is a ConnectListItem.Value. For example, a
        // list that holds only non-Value items, a null list or a null viewModel all give false,
        // which hides the item.
        val isVisible = viewModel?.deviceConfigs?.value?.any { it is ConnectListItem.Value<*> }
            ?: false
        item.isVisible = isVisible
    }

    override fun createViewModel(context: Context): ConnectViewModel {
        return ConnectViewModel(context)
    }

    override fun onViewModelCreated(
        context: Context,
        viewModel: ConnectViewModel,
        binding: FragmentConnectDeviceDetailsBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)
        val adapter = ConnectDetailsAdapter(context, this, viewModel)
        binding.viewModel = viewModel
        binding.recyclerView.adapter = adapter
        // The pull gesture is turned off here. The listener below reloads with true as the last
        // argument, while onResume passes false.
        binding.swipeContainer.isEnabled = false
        binding.swipeContainer.setColorSchemeColors(context.getColorFromAttr(R.attr.colorOnPrimary))
        binding.swipeContainer.setOnRefreshListener {
            Log.d(TAG, "onViewModelCreated: setOnRefreshListener")
            viewModel.loadDevice(velnovikService, velnovikPeripheral, true)
        }
        viewModel.deviceDetails.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // An empty details list, such as before any device data arrives, hides the command
            // buttons.
            binding.flButtons.visibility = if (it.isEmpty()) GONE else VISIBLE
        }
        viewModel.deviceConfigs.observe(viewLifecycleOwner) {
            // Forces onPrepareOptionsMenu to run again, so the configuration item's visibility
            // follows each new config list.
            activity?.invalidateOptionsMenu()
        }
        viewModel.connectionState.observe(viewLifecycleOwner) {
            // Only Error states react. Each Error emission opens a new confirm dialog.
            if (it is ConnectionState.Error) {
                showConfirmPopup(
                    context,
                    R.string.connect_connection_error,
                    ConnectionErrorConfirm(viewModel, this),
                    ConnectionErrorCancel(this)
                )
            }
        }
        (context as FragmentActivity).refreshNavigationBar(ConnectDetailsFragment())
        viewModel.detailsBottomBar.observe(viewLifecycleOwner, DetailsBottomBar(context, binding))
        binding.btnOpen.setOnClickListener {
            // Each button sends one CommandType with the service and peripheral current at click
            // time.
            viewModel.sendCommand(velnovikService, velnovikPeripheral, CommandType.OPEN)
        }
        binding.btnClose.setOnClickListener {
            viewModel.sendCommand(velnovikService, velnovikPeripheral, CommandType.NORMAL)
        }
        binding.btnClean.setOnClickListener {
            viewModel.sendCommand(velnovikService, velnovikPeripheral, CommandType.CLOSE)
        }
        binding.btnReport.setOnClickListener {
            showReportPopup(context)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // The cast throws if the host activity is not a FragmentActivity. The same holds for the
        // context cast in onViewModelCreated.
        velnovikService = (this.activity as FragmentActivity).velnovikService
        velnovikPeripheral = this.arguments?.getParcelable(EXTRAS_VELNOVIK_PERIPHERAL)
        // Runs on every resume, so returning from ConnectConfigsFragment loads the device again.
        viewModel?.loadDevice(velnovikService, velnovikPeripheral, false)
    }

    override fun onPause() {
        super.onPause()
        // Clearing both fields means any call made after pause passes null service and peripheral.
        velnovikService = null
        velnovikPeripheral = null
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it is also dropped when the view is
     * destroyed. Each call registers a separate observer, and the dismiss listener removes it once
     * the dialog closes.
     */
    fun showTemperaturePopup(context: Context) {
        val alertDialogBuilder =
            AlertDialog.Builder(context)
        val binding = PopupConnectTemperatureBinding.inflate(
            LayoutInflater.from(context)
        )
        alertDialogBuilder
            .setView(binding.root)
        val temperatureObserver = TemperatureObserver(binding, context)
        viewModel?.deviceTemperature?.observe(viewLifecycleOwner, temperatureObserver)
        val dialog = alertDialogBuilder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setOnDismissListener {
            viewModel?.deviceTemperature?.removeObserver(temperatureObserver)
        }
        binding.btnOK.setOnClickListener {
            // The update is requested before the observer is removed and the dialog closes.
            viewModel?.updateTemperature()
            // The temperature observer is removed here and again whenever the dialog is dismissed.
            viewModel?.deviceTemperature?.removeObserver(temperatureObserver)
            dialog.dismiss();
        }
    }

    /**
     * Both callbacks run before the dialog is dismissed. Closing the dialog any other way, such as
     * by tapping outside it, runs neither callback, because AlertDialog.Builder dialogs are
     * cancelable by default.
     */
    private fun showConfirmPopup(
        context: Context,
        messageRes: Int,
        confirmCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        val alertDialogBuilder =
            AlertDialog.Builder(context)
        val binding = PopupSimpleTextBinding.inflate(
            LayoutInflater.from(context)
        )
        alertDialogBuilder
            .setView(binding.root)
        // The title is emptied, so only the message text shows.
        binding.title.text = ""
        binding.content.text = context.getString(messageRes)
        val dialog = alertDialogBuilder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        binding.btnOK.text = context.getString(android.R.string.ok)
        binding.btnCancel.setOnClickListener {
            cancelCallback()
            dialog.dismiss();
        }
        binding.btnOK.setOnClickListener {
            confirmCallback()
            dialog.dismiss();
        }
    }

    private fun showReportPopup(context: Context) {
        val alertDialogBuilder =
            AlertDialog.Builder(context)
        val binding = PopupConnectReportBinding.inflate(
            LayoutInflater.from(context)
        )
        alertDialogBuilder
            .setView(binding.root)
        // Index of the report class currently selected in the spinner
        val index = Ref.IntRef()
        val classes = ConnectReportClass.values()
        val adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_dropdown_item,
            classes.map { context.findString("connect_report_class_" + it.name.lowercase()) })
        binding.spReportClass.adapter = adapter
        binding.spReportClass.onItemSelectedListener = ReportClassSelectedListener(index)
        // When PDF reports are unavailable, the checkbox is forced off and hidden, so OK always
        // takes the intent branch below.
        if (viewModel?.isPDFReportAvailable() == true) {
            binding.cbSendReportAsPDF.setOnCheckedChangeListener { _, isChecked ->
                binding.tilMail.visibility = if (isChecked) VISIBLE else GONE
            }
        } else {
            binding.cbSendReportAsPDF.isChecked = false
            binding.cbSendReportAsPDF.visibility = GONE
            binding.tilMail.visibility = GONE
        }
        val dialog = alertDialogBuilder.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        binding.btnCancel.setOnClickListener {
            dialog.dismiss();
        }
        binding.btnOK.setOnClickListener {
            // The PDF path needs a valid mail address. The intent path needs none.
            if (binding.cbSendReportAsPDF.isChecked) {
                val mail = binding.etMail.text?.toString()
                // A null or invalid address sends an error popup and leaves the dialog open. The
                // dialog is dismissed only after a successful send request.
                if (mail != null && EmailValidator.getInstance().isValid(mail)) {
                    viewModel?.sendReportAsPDF(
                        velnovikService, velnovikPeripheral, classes[index.element], mail
                    )
                    dialog.dismiss();
                } else {
                    send(
                        Message.Popup(
                            ResourceText(R.string.error_unknown_title),
                            ResourceText(R.string.error_change_password_user_missing_message)
                        )
                    )
                }
            } else {
                // The intent path uses the selected class with the current service and peripheral,
                // then closes the dialog.
                viewModel?.sendReportAsIntent(
                    velnovikService,
                    velnovikPeripheral,
                    classes[index.element]
                )
                dialog.dismiss();
            }
        }
    }
}
