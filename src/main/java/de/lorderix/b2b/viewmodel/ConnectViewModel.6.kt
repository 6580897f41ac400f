package de.lorderix.b2b.viewmodel

import android.bluetooth.le.ScanResult
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.extension.address
import de.lorderix.b2b.model.ConnectDevicesListItem
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.DeviceLayout
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import de.lorderix.b2b.model.StaticText
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectViewModel: BaseViewModel() {

    companion object {
        private val TAG = ConnectViewModel::class.qualifiedName
    }

    var deviceLayouts: List<DeviceLayout>? = null

    val presetsBox: Box<ConnectPreset>

    private val _devices: MutableLiveData<List<ConnectDevicesListItem>>
    private val devices: LiveData<List<ConnectDevicesListItem>>

    var allDeviceConfigs: List<ConnectListItem>
    val _deviceConfigs: MutableLiveData<List<ConnectListItem>>

    private var deviceLayoutsLoadJob: Job

    fun applyConfig(config: ConnectListItem.Value<*>) {
        // Items are matched by parameter key, and items that are not values are skipped. If
        // nothing matches, nothing changes.
        val idx = allDeviceConfigs.indexOfFirst {
            if (it !is ConnectListItem.Value<*>) false else it.parameter.key == config.parameter.key
        }
        if (idx >= 0) {
            val allConfigs = allDeviceConfigs.toMutableList()
            val origConfig = allConfigs[idx] as ConnectListItem.Value<*>
            // An equal value leaves the list untouched and posts nothing.
            if (config.value != origConfig.value) {
                allConfigs[idx] = config
                // The previous entry is passed, so the schedule reset depends on the type of the
                // value being replaced.
                allDeviceConfigs = postProcess(allConfigs, origConfig)
                _deviceConfigs.postValue(filterNodes(allDeviceConfigs))
            }
        }
    }

    // Keeps dependent settings consistent: calendar use limits the auto flush mode,
    // and a newly set weekly schedule resets the other weekly schedule.
    private fun postProcess(allConfigs: List<ConnectListItem>, origConfig: ConnectListItem.Value<*>? = null): List<ConnectListItem>  {
        // Keyed by item key, so a later item with a duplicate key replaces an earlier one.
        // Replacing a value keeps the entry's original position, so the returned list keeps the
        // input order.
        val mConfigs = allConfigs.associateBy { it.key }.toMutableMap()

        val calendarUse = mConfigs["calendarUse"] as? ConnectListItem.Picker
        val autoFlushMode = mConfigs["autoFlushMode"] as? ConnectListItem.Picker

        if (calendarUse != null && autoFlushMode != null) {
            val autoFlushModeNew = autoFlushMode.copy(
                allowedValues = when (calendarUse.value) {
                    1 -> listOf(2)
                    else -> emptyList()
                }
            )
            mConfigs["autoFlushMode"] = autoFlushModeNew

            // With calendar use set to 1, an auto flush mode value of 2 is replaced with 0.
            if (calendarUse.value == 1 && autoFlushModeNew.value == 2) {
                mConfigs["autoFlushMode"] = autoFlushModeNew.copy(value = 0)
            }

            if (origConfig is ConnectListItem.WeeklySchedule) {
                if (origConfig.type is ConnectListItem.WeeklySchedule.Type.New) {
                    if (origConfig.key == "weeklyCalendarFlush") {
                        val weeklyCalendarShutdown =
                            (mConfigs["weeklyCalendarShutdown"] as ConnectListItem.WeeklySchedule).copy()
                        weeklyCalendarShutdown.reset()
                        mConfigs["weeklyCalendarShutdown"] = weeklyCalendarShutdown
                    } else if (origConfig.key == "weeklyCalendarShutdown") {
                        val weeklyCalendarFlush =
                            (mConfigs["weeklyCalendarFlush"] as ConnectListItem.WeeklySchedule).copy()
                        weeklyCalendarFlush.reset()
                        mConfigs["weeklyCalendarFlush"] = weeklyCalendarFlush
                    }
                }
            }
        }

        return mConfigs.values.toList()
    }

    fun hasChangedConfigs() = getChangedConfigs().isNotEmpty()

    fun saveConfigs(velnovikService: VelnovikService, velnovikPeripheral: VelnovikPeripheral) = performTask(velnovikService, velnovikPeripheral) { service, _ ->
        val changedConfigs = getChangedConfigs()
        // Nothing is written when no config differs.
        if (changedConfigs.isEmpty()) {
            send(Message.Snackbar(ResourceText(R.string.connect_nothing_to_save)))
            return@performTask
        }
        val successList = ArrayList<ConnectListItem.Value<*>>()
        val errorList = ArrayList<ConnectListItem.Value<*>>()
        changedConfigs.forEach { config ->
            try {
                writeParameter(service, config)
                successList.add(config)

                // Writes run one after another. The pause follows only a successful write, and a
                // failed write does not stop the remaining ones.
                delay(500)
            } catch (ex: Exception) {
                Log.e(TAG, "Writing parameter failed. " + config.toDebugString(), ex)
                errorList.add(config)
            }
        }
        if (errorList.isEmpty()) {
            send(Message.Snackbar(ResourceText(R.string.connect_send_parameter_success)))
        } else {
            var errorDetails = ""
            if (successList.isNotEmpty()) {
                errorDetails += getContext().getString(R.string.connect_send_parameter_success)
                // At most 5 entries are listed and the rest become "...". For example, 7 successes
                // give 5 lines and a "..." line.
                errorDetails += successList.joinToString("\n", "\n", "\n\n", 5) {
                    "- " +
                            it.name + ": " +
                            if (it is ConnectListItem.SubMenu<*>) {
                                ""
                            } else {
                                // Submenus show only their name. A missing value string shows as
                                // "???".
                                it.valueToString() ?: "???"
                            }
                }
            }
            errorDetails += getContext().getString(R.string.connect_send_parameter_failed)
            errorDetails += errorList.joinToString("\n", "\n", "\n", 5) {
                "- " +
                        it.name + ": " +
                        if (it is ConnectListItem.SubMenu<*>) {
                            ""
                        } else {
                            it.valueToString() ?: "???"
                        }
            }
            send(Message.Popup(
                title = ResourceText(R.string.common_note),
                text = StaticText(errorDetails)
            ))
        }
    }

    fun createPreset(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            createPresetInBackground(name, this@ConnectViewModel)
        }
    }

    fun deletePresets(toDelete: List<ConnectPreset>?) {
        // A null list removes nothing and skips the refresh.
        toDelete?.let {
            presetsBox.remove(toDelete)
            refreshPresets()
        }
    }

    suspend fun saveCurrentConfigsToPreset(preset: ConnectPreset) {
        withContext(Dispatchers.IO) {
            saveCurrentConfigsToPresetInBackground(preset, this@ConnectViewModel)
        }
    }

    fun applyPreset(preset: ConnectPreset) {
        viewModelScope.launch(Dispatchers.IO) {
            applyPresetInBackground(preset, this@ConnectViewModel)
        }
    }

    internal fun addDevice(result: ScanResult) {
        val velnovikPeripheral = VelnovikPeripheral.fromScanResult(result)

        viewModelScope.launch(Dispatchers.IO) {
            // Waits until the layouts have loaded before any filtering.
            deviceLayoutsLoadJob.join()

            // If loading still left the layouts null, this throws inside the coroutine and the
            // device is not added.
            val layouts = deviceLayouts ?: throw Exception("deviceLayouts is null")
            // Layouts can hide a device type from the list.
            if (layouts.any { it.id == velnovikPeripheral.type && it.hide == true }) {
                Log.i(TAG, "The device (id: ${velnovikPeripheral.type}) is not displayed according to the configuration.")
                return@launch
            }

            // Devices are de-duplicated by address, so repeated scan results for one device add it
            // only once.
            if (findDevice(velnovikPeripheral = velnovikPeripheral) == null) {
                val devices = getDevices().value ?: emptyList()
                val list = devices.toMutableList()
                list.add(ConnectDevicesListItem.Device(velnovikPeripheral))
                _devices.postValue(list)
            }
        }
    }

    private fun findDevice(velnovikPeripheral: VelnovikPeripheral?) : ConnectDevicesListItem.Device? {
        return devices.value?.filterIsInstance<ConnectDevicesListItem.Device>()?.firstOrNull {
            // A null peripheral is compared by a null address.
            it.device.address == velnovikPeripheral?.address
        }
    }
}
