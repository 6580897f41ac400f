package de.lorderix.b2b.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.lorderix.b2b.R
import de.lorderix.b2b.extension.debugTag
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.DeviceLayout
import de.lorderix.b2b.model.LayoutItem
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ConnectViewModel : BaseViewModel() {

    companion object {
        private val TAG = ConnectViewModel::class.qualifiedName
    }

    var disconnectTimer: Timer? = null

    private val mutex = Mutex()

    private var allDeviceDetails: List<ConnectListItem> = emptyList()
    private val _deviceDetails = MutableLiveData<List<ConnectListItem>>()
    private val _detailsBottomBar = MutableLiveData<List<LayoutItem>>()
    val detailsBottomBar: LiveData<List<LayoutItem>> = _detailsBottomBar

    private var allDeviceConfigs: List<ConnectListItem> = emptyList()
    private val _deviceConfigs = MutableLiveData<List<ConnectListItem>>()
    private val _configsBottomBar = MutableLiveData<List<LayoutItem>>()
    val configsBottomBar: LiveData<List<LayoutItem>> = _configsBottomBar

    private var deviceLoadJob: Job? = null

    var deviceLayouts: List<DeviceLayout>? = null

    /**
     * Cancels a pending disconnect and loads the device's parameters, lists and bottom bars
     * in a background coroutine.
     *
     * @param forceReconnect passed on to [connect]
     */
    fun loadDevice(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        forceReconnect: Boolean
    ) {
        // The field is cleared before cancelling, so a later load never cancels the same timer
        // twice. Cancelling here keeps the scheduled disconnect from cutting off the device while
        // it loads.
        disconnectTimer?.let {
            disconnectTimer = null
            it.cancel()
            Log.d(TAG, "Disconnect timer is canceled.")
        }

        // Only the newest load should post results, so any earlier load is cancelled first.
        deviceLoadJob?.cancel()
        deviceLoadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true)
                // The lock makes a cancelled earlier load finish its unload and unlock before this
                // one touches the service.
                mutex.lock()
                val service = velnovikService ?: throw Exception("velnovikService is null")
                val device = velnovikPeripheral ?: throw Exception("velnovikPeripheral is null")
                val tag = device.debugTag
                Log.d(TAG, "$tag Loading started")
                connect(service, device, forceReconnect)

                val layouts = deviceLayouts ?: throw Exception("deviceLayouts is null")

                // select layout, falling back to the generic one (id -1)
                val type = device.type
                // An exact type match wins. The generic layout (id -1) is used only when none
                // matches, and the user gets a popup. With neither, the exception goes to the
                // catch below.
                val layout = layouts.firstOrNull { it.id == type }
                    ?: layouts.firstOrNull { it.id == -1 }?.also {
                        send(
                            Message.Popup(
                                title = ResourceText(R.string.connect_generic_device_title),
                                msg = ResourceText(R.string.connect_generic_device_body)
                            )
                        )
                    }
                    ?: throw Exception("could not find device id: $type")

                // index parameters by key
                val infoMap = service.getInfoParams().orEmpty().associateBy { it.key }.toMutableMap()
                // associateBy keeps the last parameter when keys repeat. A null list gives an
                // empty map.
                val settingsMap = service.getSettingsParams().orEmpty().associateBy { it.key }.toMutableMap()

                // create details
                val allDeviceDetails = mutableListOf<ConnectListItem>()
                loadList(service, infoMap, settingsMap, layout.detailsList.orEmpty(), allDeviceDetails, tag)
                // An empty list becomes one NoItems placeholder, so the screen shows a message
                // instead of nothing.
                if (allDeviceDetails.isEmpty()) allDeviceDetails += ConnectListItem.NoItems(R.string.connect_device_parameters_no_result)
                this@ConnectViewModel.allDeviceDetails = allDeviceDetails
                _deviceDetails.postValue(filterNodes(this@ConnectViewModel.allDeviceDetails))
                _detailsBottomBar.postValue(layout.detailsBottomBar.orEmpty())

                // create configs
                val allDeviceConfigs = mutableListOf<ConnectListItem>()
                loadList(service, infoMap, settingsMap, layout.configsList.orEmpty(), allDeviceConfigs, tag)
                if (allDeviceConfigs.isEmpty()) allDeviceConfigs += ConnectListItem.NoItems(R.string.connect_device_parameters_no_result)
                // Configs are stored after postProcess. Details are stored as loaded.
                this@ConnectViewModel.allDeviceConfigs = postProcess(allDeviceConfigs)
                _deviceConfigs.postValue(filterNodes(this@ConnectViewModel.allDeviceConfigs))
                _configsBottomBar.postValue(layout.configsBottomBar.orEmpty())

                // set presets
                refreshPresets()
            } catch (e: Exception) {
                // A cancelled load is superseded, so it is not reported. It still unloads the
                // device below.
                if (e !is CancellationException) {
                    Log.e(TAG, "load failed", e)
                    send(Message.Snackbar(message = ResourceText(R.string.connect_error_load_device)))
                }
                velnovikService?.let { unloadDevice(it, velnovikPeripheral) }
            } finally {
                // This runs on success, failure and cancel, so loading is always reset and the
                // lock released.
                setLoading(false)
                Log.w(TAG, "${velnovikPeripheral?.debugTag} Loading finished")
                mutex.unlock()
            }
        }
    }
}
