/*
 * Forwards Bluetooth LE scan events to a ConnectViewModel. Each non-null scan result goes to
 * addDevice. A scan failure is logged, shown to the user as a snackbar and ends the scan through
 * stopScan.
 */
package de.lorderix.b2b.viewmodel

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log

import de.lorderix.b2b.R
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText

class ConnectScanCallback(private val viewModel: ConnectViewModel) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)

        // Null results are dropped without any message.
        result?.let {
            viewModel.addDevice(it)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)

        Log.e(ConnectViewModel.TAG, "Scan failed. error code: $errorCode")
        viewModel.send(Message.Snackbar(ResourceText(R.string.connect_scan_failed)))
        viewModel.stopScan()
    }
}
