package de.lorderix.b2b.viewmodel

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.misc.RuntimeTypeAdapterFactory
import de.lorderix.b2b.model.ConnectDevicesListItem
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectionState
import de.lorderix.b2b.model.DeviceLayout
import de.lorderix.b2b.model.LayoutItem
import de.lorderix.b2b.model.LayoutItemCondition
import de.lorderix.b2b.model.LoginState
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.ValveScanner
import io.objectbox.Box
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ConnectViewModel(context: Context) : BaseViewModel(context) {

    companion object {
        private val TAG = ConnectViewModel::class.qualifiedName

        /**
         * 30 seconds, which is 30000 ms.
         */
        private val DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(30)

        /**
         * 10 seconds, which is 10000 ms.
         */
        private val WRITE_TIMEOUT = TimeUnit.SECONDS.toMillis(10)

        /**
         * 10 seconds, which is 10000 ms.
         */
        private val LOG_READ_TIMEOUT = TimeUnit.SECONDS.toMillis(10)

        // Regex for parsing log rows
        private val LOG_REGEX: Regex = Regex(
            "timestamp:([\\d-:+ ]*),action:([\\d.]*),duration:([\\d.]*),param1:([\\d.]*),param2:([\\d.]*),param3:([\\d.]*),param4:([\\d.]*),param5:([\\d.]*),param6:([\\d.]*)",
            RegexOption.IGNORE_CASE
        )
    }

    internal var deviceLayouts: List<DeviceLayout>? = null

    private var deviceLoadJob: Job? = null

    internal var disconnectTimer: Timer? = null

    var velnovikPeripheral: VelnovikPeripheral? = null

    // Peripheral scanner
    private var valveScanner: ValveScanner? = null

    private val mutex: Mutex = Mutex()

    internal val presetsBox: Box<ConnectPreset> = ObjectBox.boxStore.boxFor(ConnectPreset::class.java)

    /**
     * Layout JSON picks the LayoutItemCondition subtype from its "type" field. That value must
     * equal the subclass's simple name, so renaming Hidden or ParameterEquals breaks parsing of
     * existing layout files.
     */
    private val layoutItemConditionAdapterFactory =
        RuntimeTypeAdapterFactory.of(
            LayoutItemCondition::class.java,
            "type",
            true
        )
            .registerSubtype(
                LayoutItemCondition.Hidden::class.java,
                LayoutItemCondition.Hidden::class.java.simpleName
            )
            .registerSubtype(
                LayoutItemCondition.ParameterEquals::class.java,
                LayoutItemCondition.ParameterEquals::class.java.simpleName
            )

    /**
     * All DeviceLayout parsing goes through this instance so that polymorphic conditions resolve;
     * a plain Gson() would not know the registered subtypes.
     */
    internal val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(layoutItemConditionAdapterFactory)
        .create()

    private val _scanning: MutableLiveData<Boolean> = MutableLiveData(false)
    val scanning: LiveData<Boolean> = _scanning

    private val _devices: MutableLiveData<List<ConnectDevicesListItem>> = MutableLiveData()
    val devices: LiveData<List<ConnectDevicesListItem>> = _devices

    internal val _connectionState: MutableLiveData<ConnectionState> =
        MutableLiveData(ConnectionState.Disconnected)
    val connectionState: LiveData<ConnectionState> = _connectionState

    private var allDeviceDetails: List<ConnectListItem> = emptyList()

    private val _deviceDetails: MutableLiveData<List<ConnectListItem>> = MutableLiveData()
    val deviceDetails: LiveData<List<ConnectListItem>> = _deviceDetails

    private val _detailsBottomBar: MutableLiveData<List<LayoutItem>?> = MutableLiveData()
    val detailsBottomBar: LiveData<List<LayoutItem>?> = _detailsBottomBar

    internal var allDeviceConfigs: List<ConnectListItem> = emptyList()

    internal val _deviceConfigs: MutableLiveData<List<ConnectListItem>> = MutableLiveData()
    val deviceConfigs: LiveData<List<ConnectListItem>> = _deviceConfigs

    private val _configsBottomBar: MutableLiveData<List<LayoutItem>?> = MutableLiveData()
    val configsBottomBar: LiveData<List<LayoutItem>?> = _configsBottomBar

    internal val _loginState: MutableLiveData<LoginState> = MutableLiveData(LoginState.LoggedOut)
    val loginState: LiveData<LoginState> = _loginState

    internal val _presets: MutableLiveData<List<ConnectPreset>> = MutableLiveData()
    val presets: LiveData<List<ConnectPreset>> = _presets

    internal val _selectedPreset: MutableLiveData<ConnectPreset?> = MutableLiveData()
    val selectedPreset: LiveData<ConnectPreset?> = _selectedPreset

    private val _deviceTemperature: MutableLiveData<Int> = MutableLiveData(0)
    val deviceTemperature: LiveData<Int> = _deviceTemperature

    // Forwards the BLE service broadcasts to the action handler
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onAction(intent)
        }
    }

    /**
     * Any edit to the password clears the error flag, so the error shows only until the user types
     * again.
     */
    @get:Bindable
    @set:Bindable
    var password: String by notifying(initialValue = "") { _, _ ->
        errorPassword = false
    }

    @get:Bindable
    var errorPassword: Boolean by notifying(initialValue = false)

    private var deviceLayoutsLoadJob: Job? = null

    init {
        val filter = IntentFilter().apply {
            addAction("fi.velnovik.taelekblelibrary.ACTION_GATT_CONNECTED")
            addAction("fi.velnovik.taelekblelibrary.ACTION_GATT_DISCONNECTED")
            addAction("fi.velnovik.taelekblelibrary.ACTION_GATT_SERVICES_DISCOVERED")
            addAction("fi.velnovik.taelekblelibrary.ACTION_COMMAND_FAIL")
            addAction("fi.velnovik.taelekblelibrary.ACTION_COMMAND_SUCCESS")
            addAction("fi.velnovik.taelekblelibrary.ACTION_DATA_AVAILABLE")
            addAction("fi.velnovik.taeleklibrary.ACTION_NOTIFICATION_DATA_AVAILABLE")
            addAction("fi.velnovik.taelekblelibrary.ACTION_HYDRO_THERAPY_DATA_AVAILABLE")
            addAction("fi.velnovik.taelekblelibrary.ACTION_HYDRO_THERAPY_WRITE_SUCCESS")
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOGIN_FAIL")
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOGIN_PENDING")
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOGIN_SUCCESS")
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOG_ROWS_READ")
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOG_ROWS_READ_STOP")
            addAction("fi.velnovik.taelekblelibrary.ACTION_LOG_ROW_AVAILABLE")
            addAction("fi.velnovik.taelekblelibrary.ACTION_PARAM_DATA_AVAILABLE")
            addAction("fi.velnovik.taelekblelibrary.ACTION_PARAM_WRITE_SUCCESS")
            addAction("fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS")
            addAction("fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL")
            addAction("fi.velnovik.taelekblelibrary.EXTRA_DATA")
            addAction("fi.velnovik.taelekblelibrary.EXTRA_LOG_ROW_DATA")
            addAction("fi.velnovik.taelekblelibrary.EXTRA_PARAM_DATA")
            addAction("fi.velnovik.taelekblelibrary.ACTION_PARAM_TIME_WRITE_SUCCESS")
        }

        // Not exported, so only broadcasts sent from inside this app reach onAction. The
        // registration is undone in onCleared.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Layouts load off the main thread and deviceLayouts stays null until the job finishes.
        // setLoading is switched to Main here. If the asset folder lists nothing, the result is an
        // empty list.
        deviceLayoutsLoadJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                setLoading(true)
            }

            val list = mutableListOf<DeviceLayout>()
            context.assets.list(DEVICE_LAYOUT_PATH)?.forEach { fileName ->
                val filePath = "$DEVICE_LAYOUT_PATH/$fileName"
                list.add(
                    gson.fromJson(
                        context.assets.open(filePath).bufferedReader().use {
                            it.readText()
                        },
                        DeviceLayout::class.java
                    )
                )
            }

            // Assigned once after every file is parsed, so readers never see a partly filled list.
            deviceLayouts = list

            withContext(Dispatchers.Main) {
                setLoading(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        context.unregisterReceiver(broadcastReceiver)
        // Dropped on clear so the parsed layouts are not kept after the view model is gone.
        deviceLayouts = null
    }

    /**
     * Start scanner. Requires BLE scanner and will send error if scanner is not available.
     *
     * @param velnovikService BLE service.
     */
    fun startScan(velnovikService: VelnovikService?) {
        // Return if already scanning
        if (_scanning.value == true) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)

            _scanning.postValue(true)

            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            // Stays false unless every Bluetooth check below passes.
            var assignedScanner = false

            // Check if ble is supported
            if (bluetoothManager != null && bluetoothManager.adapter != null && bluetoothManager.adapter.isEnabled && bluetoothManager.adapter.bluetoothLeScanner != null) {

                // A scanner is created only when the adapter exists, is enabled and offers an LE
                // scanner. Otherwise valveScanner keeps whatever it held before.
                valveScanner = ValveScanner(bluetoothManager)

                assignedScanner = true
            }

            // Without a usable scanner the user is asked to enable Bluetooth and the flags are
            // cleared, so a later startScan is not blocked by the already-scanning check.
            if (!assignedScanner) {
                send(
                    Message.Popup(
                        ResourceText(R.string.common_note),
                        ResourceText(R.string.connect_enable_bluetooth)
                    )
                )

                setLoading(false)

                _scanning.postValue(false)
            } else {
                // Put empty list so that header is visible when list is empty and scanning is visible
                _devices.postValue(
                    listOf(
                        ConnectDevicesListItem.Header(
                            R.string.connect_device_list_header,
                            true
                        )
                    )
                )

                // If BLE is already connected, disconnect
                if (velnovikService != null && velnovikPeripheral != null) {
                    // Any existing peripheral connection is dropped before scanning starts. A null
                    // service skips this even when a peripheral is set.
                    disconnect(velnovikService)
                }

                // Start scanning when all else is done
                valveScanner?.startScan(object : ScanCallback() {
                    // A failed scan goes through stopScan so the scanning flag, loading state and
                    // header row are reset the same way as a manual stop.
                    override fun onScanFailed(errorCode: Int) {
                        stopScan()
                    }
                })
            }

        }
    }

    /**
     * Stop scan if it is running.
     */
    fun stopScan() {

        if (_scanning.value != true) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            setLoading(false)

            _scanning.postValue(false)

            valveScanner?.stopScan()

            // Copied so the posted value is a new list rather than the one observers already hold.
            val list = mutableListOf<ConnectDevicesListItem>().apply {
                addAll(devices.value.orEmpty())
            }

            // Index 0 is the header that startScan posted. A list holding only that header means
            // nothing was found, so it becomes the no-results row. Otherwise the header is kept
            // but its second argument changes from true to false. An empty list is posted
            // unchanged.
            if (list.size == 1) {
                list[0] = ConnectDevicesListItem.NoItems(R.string.connect_device_no_results)
            } else if (list.size > 1) {
                // We change the header back to the default header
                list[0] = ConnectDevicesListItem.Header(R.string.connect_device_list_header, false)
            }

            _devices.postValue(list)
        }
    }

}
