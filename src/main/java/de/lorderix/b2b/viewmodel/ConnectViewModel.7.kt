package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.lorderix.b2b.R
import de.lorderix.b2b.extension.debugTag
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectionState
import de.lorderix.b2b.model.LayoutItem
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit

class ConnectViewModel : BaseViewModel() {
    companion object {
        val TAG = ConnectViewModel::class.qualifiedName
        /**
         * 30 seconds is 30000 ms, shared by connect and disconnect.
         */
        private val DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(30)
    }
    private var velnovikPeripheral: VelnovikPeripheral? = null
    private val _connectionState = MutableLiveData<ConnectionState>()
    private val _deviceTemperature = MutableLiveData<Int?>()

    private fun performTask(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        forceReconnect: Boolean = false,
        onSuccess: (() -> Unit)?,
        onFail: (() -> Unit)?,
        onDone: (() -> Unit)?,
        block: suspend (VelnovikService, VelnovikPeripheral) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true)
                // A missing service or peripheral goes through the same failure path as a failed
                // connect.
                val velnovikService = velnovikService ?: throw Exception("velnovikService is null")
                val velnovikPeripheral = velnovikPeripheral ?: throw Exception("velnovikPeripheral is null")
                connect(velnovikService, velnovikPeripheral, forceReconnect)
                block(velnovikService, velnovikPeripheral)
                onSuccess?.invoke()
            } catch (exception: Exception) {
                Log.e(TAG, "task failed", exception)
                onFail?.invoke()
                send(
                    Message.Snackbar(
                        text = ResourceText(R.string.connect_error_send_command),
                    )
                )
            } finally {
                // onDone runs on every outcome, before loading is cleared, on the IO thread.
                onDone?.invoke()
                setLoading(false)
            }
        }
    }
    private suspend fun connect(
        velnovikService: VelnovikService,
        velnovikPeripheral: VelnovikPeripheral,
        forceReconnect: Boolean,
    ) {
        // Another device is loaded or a reconnect is forced, unload first
        if (this.velnovikPeripheral != null &&
            (this.velnovikPeripheral != velnovikPeripheral || forceReconnect)
        ) {
            Log.w(TAG, "${velnovikPeripheral.debugTag} New device recognized. Unloading old device first")
            unloadDevice(
                velnovikService = velnovikService,
                device = velnovikPeripheral,
            )
        }
        // Device is already connecting or connected, report that and don't connect
        if (_connectionState.value == ConnectionState.Connecting ||
            _connectionState.value == ConnectionState.Connected
        ) {
            Log.w(TAG, "${velnovikPeripheral.debugTag} Device is already connected")
            return
        }
        _connectionState.postValue(ConnectionState.Connecting)
        var receiver: BroadcastReceiver? = null
        var connectCompleted = false
        try {
            withTimeout(DEFAULT_TIMEOUT) {
                receiver = createConnectReceiver(velnovikService, velnovikPeripheral) { connectCompleted = true }
                velnovikService.connect(velnovikPeripheral)
                // Polls every 100 ms until the receiver callback sets the flag; withTimeout
                // cancels the wait at the next delay after 30 s.
                while (!connectCompleted) {
                    delay(100)
                }
            }
            // The peripheral is remembered only after a confirmed connect, so a timeout or failure
            // leaves the previous value in place.
            this@ConnectViewModel.velnovikPeripheral = velnovikPeripheral
        } catch (throwable: Throwable) {
            // Any failure, including the timeout, marks the state as Error and is rethrown so
            // performTask shows its snackbar.
            _connectionState.postValue(ConnectionState.Error)
            throw throwable
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
    suspend fun disconnect(
        velnovikService: VelnovikService,
    ) {
        _connectionState.postValue(ConnectionState.Disconnecting)
        var receiver: BroadcastReceiver? = null
        var disconnectCompleted = false
        try {
            withTimeout(DEFAULT_TIMEOUT) {
                receiver = createDisconnectReceiver(velnovikService) { disconnectCompleted = true }
                velnovikService.disconnect()
                while (!disconnectCompleted) {
                    delay(100)
                }
            }
            // The peripheral is cleared and logout runs only after the disconnect broadcast
            // arrives within the timeout.
            velnovikPeripheral = null
            logout()
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
    private fun onAction(intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            "fi.velnovik.taelekblelibrary.ACTION_GATT_DISCONNECTED" -> {
                // A drop during or after a requested disconnect, or one already reported, is
                // ignored; any other drop counts as an unexpected link loss.
                if (_connectionState.value == ConnectionState.Disconnecting ||
                    _connectionState.value == ConnectionState.Disconnected ||
                    _connectionState.value == ConnectionState.Error
                ) return
                _connectionState.postValue(ConnectionState.Error)
                setLoading(false)
            }
            "fi.velnovik.taelekblelibrary.ACTION_COMMAND_SUCCESS" -> {
                send(
                    Message.Snackbar(
                        text = ResourceText(R.string.connect_command_success),
                    )
                )
            }
            "fi.velnovik.taelekblelibrary.ACTION_COMMAND_FAIL" -> {
                send(
                    Message.Snackbar(
                        text = ResourceText(R.string.connect_command_fail),
                    )
                )
            }
            "fi.velnovik.taeleklibrary.ACTION_NOTIFICATION_DATA_AVAILABLE" -> {
                val data = intent.getStringExtra("fi.velnovik.taelekblelibrary.EXTRA_DATA")
                // The raw value is in hundredths and integer division truncates, so "2356" gives
                // 23; missing or non-numeric data posts 0.
                val temp = data?.toIntOrNull()?.div(100) ?: 0
                _deviceTemperature.postValue(temp)
            }
        }
    }


    private suspend fun loadList(
        velnovikService: VelnovikService,
        infoParamsByKey: Map<String, VelnovikGattParameter>,
        settingParamsByKey: Map<String, VelnovikGattParameter>,
        inputList: List<LayoutItem>,
        outputList: MutableList<ConnectListItem>,
        debugTag: String,
    ) {
        // A failing item is logged and skipped, so the output keeps input order minus the
        // failures.
        for (item in inputList) {
            try {
                val listItem = buildItem(
                    velnovikService,
                    infoParamsByKey,
                    settingParamsByKey,
                    item,
                )
                val conditions = item.conditions.orEmpty()
                listItem.conditions = conditions
                listItem.debugTag = debugTag
                outputList.add(listItem)
            } catch (exception: Exception) {
                Log.e(TAG, "Failed to load device detail. $item", exception)
            }
        }
    }
}
