/*
 * Lists devices found by a scan run through ConnectViewModel, and lets the user identify a device
 * or open its details. onViewModelCreated builds the adapter, observes the device list and
 * scanning flag, and starts a scan. The toolbar scan item then switches between stopping and
 * restarting it. Each scan start first asks for Bluetooth permissions, either passing at once or
 * resuming in the permission launcher callback. velnovikService is taken from the host activity
 * only between onResume and onPause.
 */
package de.lorderix.b2b.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.adapter.ConnectDevicesAdapter
import de.lorderix.b2b.callbacks.RefreshTokenCallback
import de.lorderix.b2b.databinding.SnippetRecyclerViewAlternativeBinding
import de.lorderix.b2b.misc.PermissionUtil
import de.lorderix.b2b.viewmodel.ConnectViewModel
import fi.velnovik.taelekblelibrary.VelnovikService
import kotlinx.coroutines.launch

class ConnectDevicesFragment : ViewModelFragment<ConnectViewModel, SnippetRecyclerViewAlternativeBinding>(),
    RefreshTokenCallback {

    companion object {
        private val TAG = ConnectDevicesFragment::class.qualifiedName
    }

    /**
     * Null outside the resumed state. Every use passes whatever value it holds at that moment, so
     * a scan or identify started while paused receives null.
     */
    var velnovikService: VelnovikService? = null

    override fun getToolbarTitle() = context?.getString(R.string.connect_title)

    override fun getLayout() = R.layout.snippet_recycler_view_alternative

    override fun getViewModelClass() = ConnectViewModel::class.java

    override fun createViewModel(context: Context) = ConnectViewModel(context)

    override fun onViewModelCreated(
        context: Context, viewModel: ConnectViewModel, binding: SnippetRecyclerViewAlternativeBinding
    ) {
        super.onViewModelCreated(context, viewModel, binding)

        (activity as FragmentActivity).refreshNavigationBar(this)

        // The identify lambda reads velnovikService when clicked, not when the adapter is built,
        // so it follows onResume and onPause.
        val adapter =
            ConnectDevicesAdapter(context, viewLifecycleOwner).also { adapter ->
                adapter.identifyClickListener = { device -> viewModel.identifyDevice(velnovikService, device) }
                // Stops the scan first, so it is not left running behind the details screen.
                adapter.showDeviceClickListener = { device ->
                    viewModel.stopScan()
                    goToFragment(ConnectDetailsFragment(), device)
                }
            }
        binding.recyclerView.adapter = adapter

        // Pull-to-refresh is turned off, so rescans come only from the toolbar scan item.
        binding.swipeContainer.isEnabled = false

        // Each emission is copied into a new mutable list before being handed to the adapter.
        viewModel.devices.observe(viewLifecycleOwner) { data -> adapter.submitList(data.toMutableList()) }
        // Any change of the scanning flag rebuilds the options menu, which makes onCreateMenu pick
        // the stop or reload title again.
        viewModel.scanning.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }

        startScan()
    }

    override fun onResume() {
        super.onResume()

        velnovikService = (activity as FragmentActivity).velnovikService
    }

    override fun onPause() {
        super.onPause()

        velnovikService = null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.connect_scan, menu)

        // A null view model or an unset scanning value counts as not scanning, so the title falls
        // back to reload.
        val scanning = viewModel?.scanning?.value == true
        menu.findItem(R.id.action_scan)
            .setTitle(requireContext().getString(if (scanning) R.string.connect_toolbar_stop else R.string.connect_toolbar_reload))
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true only for the scan item, leaving every other item unhandled here.
        return if (menuItem.itemId == R.id.action_scan) {

            val scanning = viewModel?.scanning?.value == true
            if (scanning) {
                stopScan()
            } else {
                startScan()
            }

            true
        } else {
            false
        }
    }

    private fun startScan() {
        // Launched in lifecycleScope, so the coroutine is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            if (PermissionUtil.requestPermissions(
                    requireContext(), permissionLauncher, PermissionUtil.getBluetoothPermissions()
                )
            ) {
                viewModel?.startScan(velnovikService)
                // else permissionLauncher callback is called
            }
        }
    }

    /**
     * Runs only after the permission dialog returns. It starts the scan only if checkResponse
     * accepts the granted set, and reads velnovikService as it is at that moment.
     */
    private val requestPermissionCallback =
        ActivityResultCallback<Map<String, Boolean>> { map ->
            if (PermissionUtil.checkResponse(requireContext(), map, permissionLauncher)) {
                viewModel?.startScan(velnovikService)
            }
        }
    /**
     * Registered in a property initializer, during construction, as registerForActivityResult
     * requires before the fragment is created. It must stay declared after
     * requestPermissionCallback, because initializers run in order and the callback would
     * otherwise still be null here.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), requestPermissionCallback)

    private fun stopScan() {
        viewModel?.stopScan()
    }

    fun goToFragment(fragment: Fragment, device: Parcelable) {
        // Puts the device under the key extrasVelnovikPeripheral as the target's only argument,
        // replacing any arguments it already had.
        fragment.arguments = Bundle(1).apply {
            putParcelable("extrasVelnovikPeripheral", device)
        }

        (context as FragmentActivity).goToFragment(fragment, null)
    }

}
