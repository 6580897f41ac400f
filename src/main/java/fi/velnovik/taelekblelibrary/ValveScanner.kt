/*
 * Runs a low-latency Bluetooth LE scan limited to the names of the listed brands and hands
 * matching results to a caller's ScanCallback. The constructor takes the adapter and scanner from
 * the BluetoothManager and builds the name filters. startScan wraps the caller's callback in
 * ValveScanCallback and keeps that wrapper, which stopScan needs in order to stop the same scan.
 * Only one wrapper is held at a time, so starting again stops the previous scan first.
 */
package fi.velnovik.taelekblelibrary

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.util.Log

class ValveScanner constructor(btManager: BluetoothManager) {
    private val TAG = this.javaClass.simpleName
    private var btAdapter: BluetoothAdapter? = null
    private var btScanner: BluetoothLeScanner? = null
    private var savedScanCallback: ValveScanCallback? = null
    var filterlist : MutableList<ScanFilter> = mutableListOf<ScanFilter>()
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()


    init {
        btAdapter = btManager.adapter
        btScanner = btAdapter!!.bluetoothLeScanner

        for (brand in deviceBrands)
        {
            // ScanFilter.setDeviceName matches the whole advertised name, and Android reports a
            // result when any filter in the list matches, so each letter-case variant is listed
            // separately.
            filterlist.add(ScanFilter.Builder().setDeviceName(brand).build())
        }

    }

    fun startScan(scanCallback: ScanCallback) {
        savedScanCallback?.let { btScanner!!.stopScan(it) }
        savedScanCallback = ValveScanCallback(scanCallback)

        if (btAdapter == null) btAdapter = BluetoothAdapter.getDefaultAdapter()
        // The scanner is fetched again on each start because bluetoothLeScanner returns null while
        // Bluetooth is off.
        btScanner = btAdapter!!.bluetoothLeScanner
        if (btScanner == null) {
            Log.w(TAG, "Bluetooth is off, scan not started")
            savedScanCallback = null
            return
        }

        btScanner!!.startScan(filterlist, scanSettings, savedScanCallback!!)
    }
    fun stopScan() {
        if (savedScanCallback != null) {
            btScanner!!.stopScan(savedScanCallback)
            savedScanCallback = null
        }
    }


    companion object {

        private val deviceBrands: List<String> = listOf("ORAS", "CYPRESS", "oras", "cypress", "velnovik_OTA")

        /**
         * Unlike the scan filters, this checks for a substring, so a name such as 'ORAS-123'
         * passes; a device with no name is never compatible.
         */
        fun isDeviceCompatible(device: BluetoothDevice)
            = deviceBrands.any { it -> device.name?.contains(it) ?: false }

    }

    private class ValveScanCallback(val savedScanCallback: ScanCallback) : ScanCallback() {

        var address: String? = null

        public override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            if (address != null)
                if (result!!.device.address == address) {
                    savedScanCallback.onScanResult(callbackType, result)
                }
            if (isDeviceCompatible(result!!.device)) {
                Log.d("ValveScanCallback", "Found compatible device '${result.device.name}'")
                savedScanCallback.onScanResult(callbackType, result)
            }
            else {
                Log.d("ValveScanCallback", "Rejected incompatible device '${result.device.name}'")
            }
        }

    }


}
