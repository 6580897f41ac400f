/*
 * Works as a callback for when identifying a device ends. It clears the device's identifying flag,
 * stores a new timer in the view model's disconnectTimer, and disconnects from the service ten
 * seconds later.
 */
package de.lorderix.b2b.viewmodel

import android.util.Log

import de.lorderix.b2b.model.ConnectDevicesListItem

import fi.velnovik.taelekblelibrary.VelnovikService

import java.util.Timer
import java.util.TimerTask

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ScheduleDisconnectTimer(
    private val device: ConnectDevicesListItem.Device,
    private val viewModel: ConnectViewModel,
    private val velnovikService: VelnovikService?
) : () -> Unit {
    override fun invoke() {
        device.identifying.postValue(false)
        val timer = Timer()
        viewModel.disconnectTimer = timer
        Log.d(ConnectViewModel.TAG, "Disconnect timer is scheduled.")
        // Disconnects from the device 10 seconds after identification ended.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The task runs once, so the timer is cancelled to end its thread, and the view
                // model's reference is cleared before disconnecting.
                timer.cancel()
                viewModel.disconnectTimer = null
                // The disconnect runs on the IO dispatcher, and a null service makes it do
                // nothing.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    velnovikService?.let {
                        Log.d(ConnectViewModel.TAG, "Disconnect timer is executed.")
                        viewModel.disconnect(it)
                    }
                }
            }
        }, 10000L)
    }
}
