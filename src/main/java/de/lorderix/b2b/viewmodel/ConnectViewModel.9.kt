package de.lorderix.b2b.viewmodel

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.boxmodel.ConnectPresetItem
import de.lorderix.b2b.extension.getDebugTag
import de.lorderix.b2b.extension.toDebugString
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectionState
import de.lorderix.b2b.model.LayoutItem
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import io.objectbox.Box
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class ConnectViewModel : BaseViewModel() {

    companion object {
        /**
         * 10 seconds, which is 10000 ms.
         */
        private val WRITE_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
        private val TAG = ConnectViewModel::class.qualifiedName
    }

    private lateinit var presetsBox: Box<ConnectPreset>
    private lateinit var _connectionState: MutableLiveData<ConnectionState>
    private lateinit var allDeviceDetails: List<ConnectListItem>
    private lateinit var _deviceDetails: MutableLiveData<List<ConnectListItem>>
    private lateinit var _detailsBottomBar: MutableLiveData<List<LayoutItem>>
    private lateinit var allDeviceConfigs: List<ConnectListItem>
    private lateinit var _deviceConfigs: MutableLiveData<List<ConnectListItem>>
    private lateinit var _configsBottomBar: MutableLiveData<List<LayoutItem>>

    private lateinit var _presets: MutableLiveData<List<ConnectPreset>>
    private lateinit var _selectedPreset: MutableLiveData<ConnectPreset?>
    private lateinit var selectedPreset: LiveData<ConnectPreset?>

    private lateinit var _deviceTemperature: MutableLiveData<Int>
    
    /**
     * WeeklySchedule and Programs are split into their changed sub-items so that each one is
     * written on its own; unchanged and non-Value items produce nothing.
     */
    private fun getChangedConfigs(): List<ConnectListItem.Value<*>> {
        return _deviceConfigs.value.orEmpty()
            .flatMap {
                if (it is ConnectListItem.Value<*> && it.hasChanged()) {
                    when (it) {
                        is ConnectListItem.WeeklySchedule -> {
                            it.changedHours
                        }
                        is ConnectListItem.Programs -> {
                            it.changedValues
                        }
                        else -> {
                            listOf(it)
                        }
                    }
                } else {
                    emptyList()
                }
            }
    }

    // Writes the value and waits for the write confirmation broadcast, failing after WRITE_TIMEOUT
    private suspend fun writeParameter(
        service: VelnovikService,
        config: ConnectListItem.Value<*>,
    ) {
        // Broadcasts can arrive more than once, and resuming the same continuation twice throws,
        // so only the first one resumes.
        var resumed = false
        var resultReceiver: BroadcastReceiver? = null
        try {
            // If no success broadcast arrives within WRITE_TIMEOUT, this throws and the value is
            // not marked as original.
            withTimeout(WRITE_TIMEOUT) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    resultReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            if (!resumed) {
                                resumed = true
                                continuation.resume(Unit)
                            }
                        }
                    }
                    // The receiver is registered before the write starts so that a fast
                    // confirmation is not missed.
                    context.registerReceiver(
                        resultReceiver,
                        IntentFilter(BROADCAST_VELNOVIK_WRITE_PARAM_SUCCESS),
                        PERMISSION_BLE,
                        null
                    )
                    config.writeNewValue(service)
                }
            }
            // Runs only after confirmation, so a failed or timed-out write still shows up in
            // getChangedConfigs.
            config.applyValueAsOriginal()
        } finally {
            // Runs on success, timeout and cancellation alike, so no receiver outlives the call.
            context.unregisterReceiver(resultReceiver)
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun refreshPresets() {
        val presets = presetsBox.all
        _presets.postValue(presets)

        var selectedPreset = this.selectedPreset.value
        if (selectedPreset != null && !presets.contains(selectedPreset)) {
            // selected preset was deleted, unselect
            _selectedPreset.postValue(null)
            // postValue is applied later, so the local copy is cleared as well to keep the header
            // from showing a deleted preset's name.
            selectedPreset = null
        }

        val allDeviceConfigsMutable = allDeviceConfigs.toMutableList()

        // Keeps the rule that a Preset header sits at index 0 only when at least one preset
        // exists.
        val firstListItem = allDeviceConfigsMutable.getOrNull(0)
        if (presets.isEmpty() && (firstListItem is ConnectListItem.Preset)) {
            // remove preset header
            allDeviceConfigsMutable.removeAt(0)
        } else if (presets.isNotEmpty() && (firstListItem !is ConnectListItem.Preset)) {
            // add preset header
            allDeviceConfigsMutable.add(
                0, ConnectListItem.Preset(selectedPreset?.name)
            )
        } else if (firstListItem is ConnectListItem.Preset) {
            // The header stays, and only the shown name follows the current selection.
            allDeviceConfigsMutable[0] = firstListItem
                .copy(selectedPreset?.name)
        }

        allDeviceConfigs = allDeviceConfigsMutable
        _deviceConfigs.postValue(filterNodes(allDeviceConfigsMutable))
    }

    private fun addStringValueToPreset(
        preset: ConnectPreset,
        presetItemsByKey: Map<String, ConnectPresetItem>,
        key: String,
        value: String,
    ) {
        // Existing items are reused by key, so a preset holds each key once; new items are not
        // added to presetItemsByKey, so pass each key only once per map.
        var item = presetItemsByKey[key]
        if (item == null) {
            item = ConnectPresetItem(
                key = key,
                usesStringValue = true,
            )
            preset.items.add(item)
        }
        item.stringValue = value
    }

    private fun addIntValueToPreset(
        preset: ConnectPreset,
        presetItemsByKey: Map<String, ConnectPresetItem>,
        key: String,
        value: Int,
    ) {
        var item = presetItemsByKey[key]
        if (item == null) {
            item = ConnectPresetItem(
                key = key,
                usesStringValue = false,
            )
            preset.items.add(item)
        }
        item.intValue = value
    }

    private suspend fun getParamDelayed(
        velnovikService: VelnovikService,
        param: VelnovikGattParameter
    ): String? {
        var value: String? = null
        var attempt = 0
        val maxAttempts = 10
        // Up to 10 reads with 200 ms between them, about 1.8 s in the worst case; returns null if
        // every read fails.
        while (value == null && (attempt++ < maxAttempts)) {
            if (attempt > 1) { // 1st attempt without delay
                delay(200)
            }
            value = velnovikService.getParamValue(param)
        }
        return value
    }

    private suspend fun getMinValueDelayed(
        velnovikService: VelnovikService,
        param: VelnovikGattParameter,
        require: Boolean = true
    ): Int? {
        var value: Long? = null
        var attempt = 0
        val maxAttempts = 10
        while (value == null && (attempt++ < maxAttempts)) {
            if (attempt > 1) { // 1st attempt without delay
                delay(200)
            }
            value = velnovikService.getMinValue(param)
        }
        // With require set, a missing limit aborts the caller; otherwise it is logged and null is
        // returned.
        if (value == null) {
            val msg = "Min value could not determined for ${param.toDebugString()}"
            if (require) {
                throw Exception(msg)
            } else {
                Log.e(TAG, msg)
            }
        } else {
            Log.d(TAG, "Min value of ${param.key}: $value")
        }
        // toInt keeps only the low 32 bits of the Long.
        return value?.toInt()
    }

    private suspend fun getMaxValueDelayed(
        velnovikService: VelnovikService,
        param: VelnovikGattParameter,
        require: Boolean = true
    ): Int? {
        var value: Long? = null
        var attempt = 0
        val maxAttempts = 10
        while (value == null && (attempt++ < maxAttempts)) {
            if (attempt > 1) { // 1st attempt without delay
                delay(200)
            }
            value = velnovikService.getMaxValue(param)
        }
        if (value == null) {
            val msg = "Max value could not determined for ${param.toDebugString()}"
            if (require) {
                throw Exception(msg)
            } else {
                Log.e(TAG, msg)
            }
        } else {
            Log.d(TAG, "Max value of ${param.key}: $value")
        }
        return value?.toInt()
    }

    private suspend fun unloadDevice(
        velnovikService: VelnovikService,
        device: VelnovikPeripheral?
    ) {
        Log.d(TAG, "${device?.getDebugTag()} Unloading started")
        // Observers are cleared before disconnecting so no stale values stay visible while the
        // link goes down.
        allDeviceDetails = emptyList()
        _deviceDetails.postValue(allDeviceDetails)
        _detailsBottomBar.postValue(emptyList())
        allDeviceConfigs = emptyList()
        _deviceConfigs.postValue(allDeviceConfigs)
        _configsBottomBar.postValue(emptyList())
        _deviceTemperature.postValue(0)
        disconnect(velnovikService)
        // Posted only after disconnect returns.
        _connectionState.postValue(ConnectionState.Disconnected)
        Log.d(TAG, "${device?.getDebugTag()} Unloading finished")
    }
}
