/*
 * Drives the device connection screen for the peripherals of a BLE library: scanning, connecting,
 * loading a device's parameters into lists, writing changed settings, presets and reports. At
 * construction a broadcast receiver is registered and DeviceLayout JSON files are read from assets
 * in the background. A scan fills the devices list through ConnectScanCallback and addDevice.
 * loadDevice connects, then turns the chosen layout and the service's parameters into detail and
 * config rows via loadList and buildItem, and shows them after filterNodes hides conditional rows.
 * User commands go through performTask, which connects first and turns any failure into a
 * snackbar, while a mutex keeps a load and an unload from interleaving.
 */
package de.lorderix.b2b.viewmodel

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.boxmodel.ConnectPresetItem
import de.lorderix.b2b.extension.address
import de.lorderix.b2b.extension.debugTag
import de.lorderix.b2b.extension.executeOrThrow
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.extension.findStringIdentifier
import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.extension.toDebugString
import de.lorderix.b2b.misc.getJsonFromAsset
import de.lorderix.b2b.model.ConnectDevicesListItem
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectReportClass
import de.lorderix.b2b.model.ConnectReportDto
import de.lorderix.b2b.model.ConnectReportLogDto
import de.lorderix.b2b.model.ConnectReportLogLineDto
import de.lorderix.b2b.model.ConnectReportSectionDto
import de.lorderix.b2b.model.ConnectionState
import de.lorderix.b2b.model.DeviceLayout
import de.lorderix.b2b.model.LayoutItem
import de.lorderix.b2b.model.LayoutItemCondition
import de.lorderix.b2b.model.Localizable
import de.lorderix.b2b.model.LoginState
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ReportCategories
import de.lorderix.b2b.model.ResourceText
import de.lorderix.b2b.model.StaticText
import fi.velnovik.taelekblelibrary.CommandType
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.ValveScanner
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import io.objectbox.Box
import java.lang.reflect.Type
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Timer
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * All LiveData below are written from IO coroutines with postValue, or on Main with value where a
 * read-modify-write must not race with another writer.
 */
class ConnectViewModel(context: Context) : BaseViewModel(context) {

    companion object {
        internal val TAG = ConnectViewModel::class.qualifiedName

        /**
         * Asset folder holding one DeviceLayout JSON file per device type.
         */
        private const val DEVICE_LAYOUT_PATH = "connect_device_layouts"

        /**
         * 30 000 ms, used to bound connect, disconnect, login, password change and the default
         * wait of sendCommand.
         */
        private val DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(30)

        /**
         * 10 000 ms for each single parameter write in writeParameter, so saving many values can
         * take far longer than this in total.
         */
        private val WRITE_TIMEOUT = TimeUnit.SECONDS.toMillis(10)

        /**
         * 10 000 ms bound on reading the device log for a HIGH report; when it runs out, the rows
         * read so far are still used.
         */
        private val LOG_READ_TIMEOUT = TimeUnit.SECONDS.toMillis(10)

        // Regex for parsing log rows
        private val LOG_REGEX: Regex = Regex(
            "timestamp:([\\d-:+ ]*),action:([\\d.]*),duration:([\\d.]*),param1:([\\d.]*),param2:([\\d.]*),param3:([\\d.]*),param4:([\\d.]*),param5:([\\d.]*),param6:([\\d.]*)",
            RegexOption.IGNORE_CASE
        )
    }

    /**
     * Null until the init job has read every layout file, and again after onCleared; loadDevice
     * and addDevice throw when they find it null.
     */
    internal var deviceLayouts: List<DeviceLayout>? = null

    /**
     * The running loadDevice coroutine; a new load cancels it and the public unloadDevice cancels
     * and joins it before taking the mutex.
     */
    private var deviceLoadJob: Job? = null

    /**
     * Internal so it can be set from elsewhere; loadDevice cancels and clears it first so that a
     * pending disconnect cannot drop the device being loaded.
     */
    internal var disconnectTimer: Timer? = null

    /**
     * The peripheral of the current connection: connect sets it only after the connection wait
     * succeeds, and disconnect clears it. connect compares it with the requested peripheral to
     * decide whether to unload first.
     */
    var velnovikPeripheral: VelnovikPeripheral? = null

    // Peripheral scanner
    private var valveScanner: ValveScanner? = null

    /**
     * Held for a whole loadDevice run and by the public unloadDevice, so an unload never clears
     * lists while a load is still filling them.
     */
    private val mutex: Mutex = Mutex()

    /**
     * ObjectBox storage of presets; refreshPresets reads every entry from it and deletePresets
     * removes from it.
     */
    internal val presetsBox: Box<ConnectPreset> = ObjectBox.boxStore.boxFor(ConnectPreset::class.java)

    /**
     * Lets Gson choose the LayoutItemCondition subclass from the JSON field "type", whose value
     * must be the simple class name, e.g. "Hidden" or "ParameterEquals"; the true flag keeps that
     * field in the JSON instead of stripping it.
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
     * Used for the device layouts, which contain conditions; collectReportData parses its
     * categories with a plain Gson instead.
     */
    internal val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(layoutItemConditionAdapterFactory)
        .create()

    /**
     * Guards startScan and stopScan so that each runs only when the flag differs from what it
     * sets.
     */
    private val _scanning: MutableLiveData<Boolean> = MutableLiveData(false)
    val scanning: LiveData<Boolean> = _scanning

    /**
     * Once a scan starts, index 0 holds a header or a no-results row and the remaining entries are
     * Device rows; stopScan relies on this layout when it rewrites index 0.
     */
    private val _devices: MutableLiveData<List<ConnectDevicesListItem>> = MutableLiveData()
    val devices: LiveData<List<ConnectDevicesListItem>> = _devices

    /**
     * Internal so collaborators can post states; onAction and connect read it to tell an expected
     * disconnect from a dropped link.
     */
    internal val _connectionState: MutableLiveData<ConnectionState> =
        MutableLiveData(ConnectionState.Disconnected)
    val connectionState: LiveData<ConnectionState> = _connectionState

    /**
     * Unfiltered detail rows; only filterNodes of it is posted to _deviceDetails, so conditions
     * can be evaluated against all values.
     */
    private var allDeviceDetails: List<ConnectListItem> = emptyList()

    private val _deviceDetails: MutableLiveData<List<ConnectListItem>> = MutableLiveData()
    val deviceDetails: LiveData<List<ConnectListItem>> = _deviceDetails

    private val _detailsBottomBar: MutableLiveData<List<LayoutItem>?> = MutableLiveData()
    val detailsBottomBar: LiveData<List<LayoutItem>?> = _detailsBottomBar

    /**
     * Unfiltered config rows, including the preset header row when presets exist; applyConfig and
     * refreshPresets edit this list and repost its filtered form.
     */
    internal var allDeviceConfigs: List<ConnectListItem> = emptyList()

    internal val _deviceConfigs: MutableLiveData<List<ConnectListItem>> = MutableLiveData()
    val deviceConfigs: LiveData<List<ConnectListItem>> = _deviceConfigs

    private val _configsBottomBar: MutableLiveData<List<LayoutItem>?> = MutableLiveData()
    val configsBottomBar: LiveData<List<LayoutItem>?> = _configsBottomBar

    internal val _loginState: MutableLiveData<LoginState> = MutableLiveData(LoginState.LoggedOut)
    val loginState: LiveData<LoginState> = _loginState

    internal val _presets: MutableLiveData<List<ConnectPreset>> = MutableLiveData()
    val presets: LiveData<List<ConnectPreset>> = _presets

    /**
     * Cleared on logout, factory reset and when refreshPresets finds the selected preset no longer
     * stored.
     */
    internal val _selectedPreset: MutableLiveData<ConnectPreset?> = MutableLiveData()
    val selectedPreset: LiveData<ConnectPreset?> = _selectedPreset

    /**
     * Whole degrees from notification data divided by 100; updateTemperature copies it into the
     * temperatureMeas detail row.
     */
    private val _deviceTemperature: MutableLiveData<Int> = MutableLiveData(0)
    val deviceTemperature: LiveData<Int> = _deviceTemperature

    // Forwards the BLE service broadcasts to the action handler
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onAction(intent)
        }
    }

    /**
     * The callback given to notifying resets errorPassword, so a shown password error goes away as
     * soon as the text changes.
     */
    @get:Bindable
    @set:Bindable
    var password: String by notifying(initialValue = "") { _, _ ->
        errorPassword = false
    }

    @get:Bindable
    var errorPassword: Boolean by notifying(initialValue = false)

    /**
     * addDevice joins this job, so scan results that arrive early wait until the layouts exist
     * instead of failing on null.
     */
    private var deviceLayoutsLoadJob: Job? = null

    init {
        // onAction reacts to only some of these actions; the rest reach it and match no branch.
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

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to it; onCleared
        // unregisters it with the same context.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Reading assets runs on IO, while the loading flag is switched on Main around the work.
        deviceLayoutsLoadJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading = true
            }

            val list = mutableListOf<DeviceLayout>()
            // Every file in the folder is parsed as one DeviceLayout; if assets.list returns null,
            // the list stays empty and every later layout lookup fails.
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

            // Assigned only after all files are parsed, so readers see either null or the complete
            // list.
            deviceLayouts = list

            withContext(Dispatchers.Main) {
                loading = false
            }
        }
    }

    /**
     * Balances the registration in init; dropping the layouts makes any later loadDevice or
     * addDevice throw.
     */
    override fun onCleared() {
        super.onCleared()
        context.unregisterReceiver(broadcastReceiver)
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

        // The guard above reads _scanning on the caller's thread, but the flag is posted here
        // asynchronously, so two calls in quick succession can both pass it.
        viewModelScope.launch(Dispatchers.IO) {
            loading = true

            // Posted before the Bluetooth checks, so the UI shows scanning at once and the failure
            // branch has to post false again.
            _scanning.postValue(true)

            // as? yields null when the system service is missing, which lands in the failure
            // branch below.
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            var assignedScanner = false

            // Check if ble is supported
            if (bluetoothManager != null && bluetoothManager.adapter != null && bluetoothManager.adapter.isEnabled && bluetoothManager.adapter.bluetoothLeScanner != null) {

                // A new scanner is created on each successful start, replacing the previous one
                // that stopScan would stop.
                valveScanner = ValveScanner(bluetoothManager)

                assignedScanner = true
            }

            // No usable adapter or LE scanner: tell the user to enable Bluetooth and undo the
            // loading and scanning flags.
            if (!assignedScanner) {
                send(
                    Message.Popup(
                        ResourceText(R.string.common_note),
                        ResourceText(R.string.connect_enable_bluetooth)
                    )
                )

                loading = false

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
                    // An existing connection is closed before scanning, which suspends until the
                    // disconnect is confirmed or DEFAULT_TIMEOUT ends it.
                    disconnect(velnovikService)
                }

                // Start scanning when all else is done
                valveScanner?.startScan(ConnectScanCallback(this@ConnectViewModel))
            }

        }
    }

    /**
     * Stop scan if it is running.
     */
    fun stopScan() {

        // Mirrors startScan's guard, so a stop without a running scan changes nothing.
        if (_scanning.value != true) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            loading = false

            _scanning.postValue(false)

            // Stops the scanner made by the last successful startScan; nothing happens if none was
            // made.
            valveScanner?.stopScan()

            // Copied so the posted value is a new list rather than the one observers already hold.
            // Read and set on Main, like addDevice, so a device found just before is kept.
            withContext(Dispatchers.Main) {
                val list = mutableListOf<ConnectDevicesListItem>().apply {
                    addAll(devices.value.orEmpty())
                }

                // Size 1 means only the header, i.e. nothing found, so [Header] becomes [NoItems];
                // with [Header, Device A] only the header is swapped for its non-scanning form. An
                // empty list is posted unchanged.
                if (list.size == 1) {
                    list[0] = ConnectDevicesListItem.NoItems(R.string.connect_device_no_results)
                } else if (list.size > 1) {
                    // We change the header back to the default header
                    list[0] = ConnectDevicesListItem.Header(R.string.connect_device_list_header, false)
                }

                // Set on Main with value, so addDevice, which also writes on Main, cannot
                // interleave with this rewrite.
                _devices.value = list
            }
        }
    }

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
        // The timer is cleared before cancelling, so code that checks the field no longer sees it
        // as pending.
        disconnectTimer?.let {
            disconnectTimer = null
            it.cancel()
            Log.d(TAG, "Disconnect timer is canceled.")
        }

        // Cancelling the previous load makes it leave its try block; this new job then waits on
        // the mutex until the old finally unlocks it.
        deviceLoadJob?.cancel()
        deviceLoadJob = viewModelScope.launch(Dispatchers.IO) {
            // Locked outside try, so a cancellation while waiting throws before the finally and
            // the unlock runs only when the lock was taken.
            mutex.lock()
            try {
                loading = true
                // Missing arguments are thrown so they reach the catch below, which reports the
                // failure and unloads.
                val service = velnovikService ?: throw Exception("velnovikService is null")
                val device = velnovikPeripheral ?: throw Exception("velnovikPeripheral is null")
                val tag = device.debugTag
                Log.d(TAG, "$tag Loading started")
                // connect may first unload a different or force-reconnected device, then suspends
                // until the new link is ready.
                connect(service, device, forceReconnect)

                // Normally already set, because the layouts job started in init; if loading is
                // slow or failed, this throws and the load is reported as failed.
                val layouts = deviceLayouts ?: throw Exception("deviceLayouts is null")

                // select layout, falling back to the generic one (id -1)
                val type = device.type
                // The layout whose id equals the device type wins; otherwise the generic id -1
                // layout is used with a popup, e.g. type 7 with no layout 7 falls back to -1; with
                // neither, the load fails.
                val layout = layouts.firstOrNull { it.id == type }
                    ?: layouts.firstOrNull { it.id == -1 }?.also {
                        send(
                            Message.Popup(
                                title = ResourceText(R.string.connect_generic_device_title),
                                body = ResourceText(R.string.connect_generic_device_body)
                            )
                        )
                    }
                    ?: throw Exception("could not find device id: $type")

                // index parameters by key
                val infoMap = service.infoParams.orEmpty().associateBy { it.key }.toMutableMap()
                // Both maps are keyed by parameter key, so buildItem can look up any info or
                // settings parameter the layout names.
                val settingsMap = service.settingsParams.orEmpty().associateBy { it.key }.toMutableMap()

                // create details
                val allDeviceDetails = mutableListOf<ConnectListItem>()
                // loadList skips items that fail to build, so the list can be shorter than the
                // layout.
                loadList(service, infoMap, settingsMap, layout.detailsList.orEmpty(), allDeviceDetails, tag)
                // An empty list gets a single no-results row so the screen still shows something.
                if (allDeviceDetails.isEmpty()) allDeviceDetails += ConnectListItem.NoItems(R.string.connect_device_parameters_no_result)
                // The unfiltered list is kept for later condition checks, and only its filtered
                // form is posted.
                this@ConnectViewModel.allDeviceDetails = allDeviceDetails
                _deviceDetails.postValue(filterNodes(this@ConnectViewModel.allDeviceDetails))
                _detailsBottomBar.postValue(layout.detailsBottomBar.orEmpty())

                // create configs
                val allDeviceConfigs = mutableListOf<ConnectListItem>()
                loadList(service, infoMap, settingsMap, layout.configsList.orEmpty(), allDeviceConfigs, tag)
                if (allDeviceConfigs.isEmpty()) allDeviceConfigs += ConnectListItem.NoItems(R.string.connect_device_parameters_no_result)
                // postProcess runs on the freshly loaded configs too, so the auto flush mode
                // limits hold before the user changes anything.
                this@ConnectViewModel.allDeviceConfigs = postProcess(allDeviceConfigs)
                _deviceConfigs.postValue(filterNodes(this@ConnectViewModel.allDeviceConfigs))
                _configsBottomBar.postValue(layout.configsBottomBar.orEmpty())

                // set presets
                refreshPresets()
            } catch (e: Exception) {
                // Cancellation by a newer load or by unloadDevice is not shown to the user; every
                // failure, cancelled or not, still reaches the unload below.
                if (e !is CancellationException) {
                    Log.e(TAG, "load failed", e)
                    send(Message.Snackbar(text = ResourceText(R.string.connect_error_load_device)))
                }
                // Clears the lists and disconnects, so a failed load does not leave a half-built
                // screen.
                velnovikService?.let { unloadDevice(it, velnovikPeripheral) }
            } finally {
                // The loading flag and the lock are released on every path, including
                // cancellation.
                loading = false
                Log.w(TAG, "${velnovikPeripheral?.debugTag} Loading finished")
                mutex.unlock()
            }
        }
    }

    /**
     * Cancels and joins any running load, then takes the mutex, so this unload starts only after
     * that load's finally has run. The stored velnovikPeripheral is passed along for the log tag
     * only.
     */
    fun unloadDevice(velnovikService: VelnovikService?) {
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A failure here or in the service check reaches the catch before the lock is
                // taken.
                deviceLoadJob?.cancelAndJoin()
                mutex.lock()
                val service = velnovikService ?: throw Exception("velnovikService is null")
                unloadDevice(service, velnovikPeripheral)
            } catch (throwable: Throwable) {
                Log.e(TAG, "unload failed", throwable)
            } finally {
                // The lock may not have been taken if the failure happened before locking.
                if (mutex.isLocked) {
                    mutex.unlock()
                }
            }
        }
    }

    /**
     * performTask supplies the connection and the generic failure snackbar; the command and the
     * wait for its result are handed to sendCommandAndAwait together with the timeout, messages
     * and callbacks.
     */
    fun sendCommand(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        command: CommandType,
        timeout: Long = DEFAULT_TIMEOUT,
        successRes: Int = R.string.connect_command_success,
        errorRes: Int = R.string.connect_command_fail,
        onSuccess: ((Intent) -> Unit)? = null,
        onFail: ((Intent?) -> Unit)? = null,
        onDone: (() -> Unit)? = null,
    ) {
        performTask(
            velnovikService = velnovikService,
            velnovikPeripheral = velnovikPeripheral,
            onFail = ConnectViewModelSendCommandFail(onFail),
            onDone = ConnectViewModelSendCommandDone(onDone),
            onSendCommand = { service, _ -> sendCommandAndAwait(
                service,
                timeout,
                command,
                successRes,
                onSuccess,
                errorRes,
                onFail,
            ) },
        )
    }

    /**
     * Reads the filtered _deviceDetails, not allDeviceDetails, so the new temperature is kept only
     * until the details are filtered again from the stored list.
     */
    fun updateTemperature() {
        val temperature = _deviceTemperature.value ?: return

        val newDeviceDetails = _deviceDetails.value.orEmpty().toMutableList()
        // Only the first IntValue row with key temperatureMeas is replaced, e.g. a stored 0
        // becomes 23 after a notification of "2350".
        for ((index, item) in newDeviceDetails.withIndex()) {
            if (item is ConnectListItem.IntValue && item.parameter.key == "temperatureMeas") {
                newDeviceDetails[index] = item.copy(value = temperature)
                break
            }
        }

        // A new list is posted rather than the mutated old one, so observers see a changed value.
        _deviceDetails.postValue(newDeviceDetails)
    }

    /**
     * A login already pending is not started again; the pending state is posted before the task so
     * the UI can show it at once.
     */
    fun login(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?, password: String?) {
        val currentLoginState = _loginState.value
        if (currentLoginState is LoginState.Pending) {
            return
        }

        _loginState.postValue(LoginState.Pending)

        performTask(
            velnovikService = velnovikService,
            velnovikPeripheral = velnovikPeripheral,
            onSendCommand = { service, _ ->
                val broadcastReceiver = Ref.ObjectRef<BroadcastReceiver?>()

                try {
                    withTimeout(DEFAULT_TIMEOUT) {
                        awaitLoginResult(broadcastReceiver, service, password, Ref.BooleanRef())
                    }
                } catch (exception: Exception) {
                    // Any failure, including a timeout, marks the login as failed and rethrows so
                    // performTask logs it and shows its snackbar.
                    _loginState.postValue(LoginState.Error)
                    throw exception
                } finally {
                    // The receiver is released whether the login succeeds, fails or times out.
                    context.unregisterReceiver(broadcastReceiver.element)
                }
            },
        )
    }

    /**
     * Also drops the preset selection; disconnect calls this after every confirmed disconnect.
     */
    fun logout() {
        _loginState.postValue(LoginState.LoggedOut)
        _selectedPreset.postValue(null)
    }

    /**
     * Works only for a device shown in the scan list: its row is flagged as identifying, a WINK
     * command is sent, and when the command ends ScheduleDisconnectTimer gets the row, this view
     * model and the service.
     */
    fun identifyDevice(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) {
        findDevice(velnovikPeripheral)?.apply {
            identifying.postValue(true)
            sendCommand(
                velnovikService,
                velnovikPeripheral,
                CommandType.WINK,
                errorRes = R.string.connect_devices_wink_error,
                onDone = ScheduleDisconnectTimer(this, this@ConnectViewModel, velnovikService),
            )
        } ?: Log.e(TAG, "Could not find device.")
    }

    /**
     * Builds the report from the rows currently shown and, for HIGH, from the device log. Values
     * are taken from the filtered lists, so rows hidden by conditions never appear.
     */
    private suspend fun collectReportData(service: VelnovikService, reportClass: ConnectReportClass): ConnectReportDto {
        val categoriesJson = getJsonFromAsset(context, "connect_report_categories.json")
            ?: throw Exception("connect_report_categories.json is null")
        val type: Type = object : TypeToken<ReportCategories>() {}.type
        val categories = Gson().fromJson<ReportCategories>(categoriesJson, type).categories
        // Keyed by parameter key; if a key were both a detail and a config, the detail is used in
        // the lookup below.
        val deviceDetails = (_deviceDetails.value ?: listOf())
            .filterIsInstance<ConnectListItem.Value<*>>()
            .associateBy { it.parameter.key }
        val deviceConfigs = (_deviceConfigs.value ?: listOf())
            .filterIsInstance<ConnectListItem.Value<*>>()
            .associateBy { it.parameter.key }

        val table = context.getString(R.string.connect_report)
        val appVersionName = context.getString(R.string.common_appVersion)
        val timestampName = context.getString(R.string.common_timestamp)
        val timestamp = LocalDateTime.now().toString()

        val sectionList = mutableListOf<ConnectReportSectionDto>()
        categories.forEach { category ->
            val items = mutableListOf<ConnectListItem.Value<*>>()

            // For HIGH reports the "parameters" category lists every shown config value instead of
            // its configured attributes.
            if (reportClass == ConnectReportClass.HIGH && category.key == "parameters") {
                // Add all parameters to this category
                items.addAll(deviceConfigs.values)
            } else {
                // Find parameters and configurations
                val parameters = category.attributes
                    ?.filter { it.classes?.contains(reportClass) ?: false }
                    ?: listOf()
                // Only attributes whose classes include the requested report class are used, and
                // keys with no shown row are skipped.
                parameters.forEach { attr ->
                    val value = deviceDetails[attr.key] ?: deviceConfigs[attr.key] ?: return@forEach
                    items.add(value)
                }
            }

            // Categories without any values are left out of the report entirely.
            if (items.isNotEmpty()) {
                val categoryName = context.findString("connect_report_category_${category.key}")
                val headerName = context.getString(R.string.common_name)
                val headerValue = context.getString(R.string.common_value)
                // Labels become map keys, so two items with the same localized label keep only the
                // later value.
                val data = items.associate {
                    it.getLocalizedLabel(context) to it.getLocalizedValue(context)
                }
                val section = ConnectReportSectionDto(categoryName, headerName, headerValue, data)
                sectionList.add(section)
            }
        }

        // Fetch logs (stops after timeout)
        val logs = if (reportClass == ConnectReportClass.HIGH) {
            // Only used for the duration log line below.
            val timeBeforeFetch = System.currentTimeMillis()

            val resumed = Ref.BooleanRef()
            val receiver = Ref.ObjectRef<BroadcastReceiver?>()

            // A timeout or failure is captured rather than thrown, so the report is still built
            // with whatever rows were read.
            val e: Throwable? = try {
                withTimeout(LOG_READ_TIMEOUT) {
                    awaitLogRowsRead(receiver, service, resumed)
                }
                null
            } catch (err: Throwable) {
                err
            }
            if (e != null) {
                Log.e(TAG, "fetching logs failed", e)
            }

            // Reading is stopped on every path, since the wait above may have ended early.
            service.stopReadingLogs()
            try {
                // The receiver may never have been registered if the wait failed early; that
                // failure is logged and ignored.
                context.unregisterReceiver(receiver.element)
            } catch (e: Exception) {
                Log.e(TAG, "unregisterReceiver failed", e)
            }

            val logRows = service.logRows
            val timeAfterFetch = System.currentTimeMillis()
            Log.d(
                TAG,
                "Fetching ${logRows.size} log lines took ${timeAfterFetch - timeBeforeFetch} ms"
            )

            val lines = mutableListOf<ConnectReportLogLineDto>()
            logRows.forEach { row ->
                val line = row.toString().replace('\n', ',').replace(": ", ":").replace(", ", ",")
                // line is the row text with newlines turned into commas and spaces after colons
                // and commas removed, e.g. "action: 3\nduration: 120" becomes
                // "action:3,duration:120"; find then looks for the nine fields anywhere in it.
                val matches = LOG_REGEX.find(line)
                if (matches != null) {
                    // param5 is not part of the report
                    val (timestamp, actionCode, duration, sensor1, sensor2, sensor3, sensor4, _, sensor2Status) =
                        matches.destructured
                    // Rows with a blank or 0 action code are not reported; param6 supplies the
                    // sensor 2 error flag and param5 is dropped.
                    if (actionCode.isNotBlank() && actionCode != "0") {
                        val actionCodeDescription = context.findString("connect_actionCode_${actionCode}")
                        // Duration is divided by 10 with integer division, e.g. 125 becomes 12
                        // seconds; a value with a dot such as "12.5" does not parse and shows "-".
                        val durationSeconds =
                            duration.toIntOrNull()?.let {
                                context.getString(R.string.connect_secondsValue, it / 10)
                            } ?: "-"
                        lines.add(
                            ConnectReportLogLineDto(
                                timestamp = timestamp,
                                actionCode = actionCodeDescription,
                                duration = durationSeconds,
                                sensor1 = formatTemperature(sensor1),
                                sensor2 = formatTemperature(sensor2),
                                sensor3 = formatTemperature(sensor3),
                                sensor4 = formatTemperature(sensor4),
                                sensor2ErrorFlag = context.findString("connect_sensorErrorFlag_${sensor2Status}"),
                            )
                        )
                    }
                } else {
                    Log.w(TAG, "Unable to parse log line: $line")
                }
            }
            // The header row reuses the line DTO to carry the column labels in the same order as
            // the data.
            ConnectReportLogDto(
                label = context.getString(R.string.connect_logs),
                linesHeader = ConnectReportLogLineDto(
                    timestamp = context.getString(R.string.common_timestamp),
                    actionCode = context.getString(R.string.common_usage),
                    duration = context.getString(R.string.common_duration),
                    sensor1 = context.getString(R.string.common_last),
                    sensor2 = context.getString(R.string.common_avg),
                    sensor3 = context.getString(R.string.common_min),
                    sensor4 = context.getString(R.string.common_max),
                    sensor2ErrorFlag = context.getString(R.string.common_error),
                ),
                lines = lines
            )
        } else {
            null
        }

        // The app version value is a fixed string in this code rather than read from the build.
        return ConnectReportDto(
            title = table,
            appVersionLabel = appVersionName,
            appVersionValue = "1.5.0",
            timestampLabel = timestampName,
            timestampValue = timestamp,
            sections = sectionList,
            log = logs,
        )
    }

    /**
     * Null, non-integer and 0 all show "-", e.g. "0" gives "-" while "21" gives the formatted 21
     * degrees.
     */
    private fun formatTemperature(value: String?): String {
        val converted = value?.toIntOrNull()
        return if (converted != null && converted != 0) context.getString(R.string.connect_temperature_value, converted) else "-"
    }

    /**
     * Requires a shown salesLevel picker with a value other than 0; hidden or missing rows make it
     * false.
     */
    fun isPDFReportAvailable(): Boolean {
        val layout = _deviceDetails.value ?: return false
        return layout.any { it is ConnectListItem.Picker && it.parameter.key == "salesLevel" && it.value != 0 }
    }

    /**
     * Runs inside performTask, so the device is connected first; a failing API call from
     * executeOrThrow reaches performTask's snackbar.
     */
    fun sendReportAsPDF(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?, reportClass: ConnectReportClass, mailAddress: String) = performTask(velnovikService, velnovikPeripheral, onSendCommand = { service, _ ->
        val reportDto = collectReportData(service, reportClass)
        reportDto.mailAddress = mailAddress
        reportDto.mailSubject = context.getString(R.string.connect_report_mail_subject)
        reportDto.mailBody = context.getString(R.string.connect_report_mail_body)
        APIServiceLocator.API.sendConnectReport(reportDto).executeOrThrow()
    })

    /**
     * Builds a tab-separated text version of the same report and sends it as a share intent.
     */
    fun sendReportAsIntent(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?, reportClass: ConnectReportClass) = performTask(velnovikService, velnovikPeripheral, onSendCommand = { service, _ ->
        val reportDto = collectReportData(service, reportClass)
        with(reportDto) {
            // Layout: title, version and timestamp lines, then one block per section, then an
            // optional log block with its header row first.
            val builder = StringBuilder()
            builder.append("$title\n")
            builder.append("\n")
            builder.append(String.format("%s:\t%s\n", appVersionLabel, appVersionValue))
            builder.append(String.format("%s:\t%s\n", timestampLabel, timestampValue))
            builder.append("\n")
            sections.forEach { section ->
                builder.append(String.format("=== %s ===\n", section.sectionLabel))
                section.attributes.entries.forEach { (key, value) ->
                    builder.append(String.format("%s:\t%s\n", key, value))
                }
                builder.append("==================\n\n")
            }
            log?.let { log ->
                builder.append(String.format("=== %s ===\n", log.label))
                log.linesHeader.let { header ->
                    with(header) {
                        builder.append("$timestamp\t$actionCode\t$duration\t$sensor1\t$sensor2\t$sensor3\t$sensor4\t$sensor2ErrorFlag\n")
                    }
                }
                log.lines.forEach { line ->
                    with(line) {
                        builder.append("$timestamp\t$actionCode\t$duration\t$sensor1\t$sensor2\t$sensor3\t$sensor4\t$sensor2ErrorFlag\n")
                    }
                }
                builder.append("==================\n\n")
            }
            // The intent is handed to the UI as a message rather than started here, since starting
            // it needs an activity.
            send(Message.Intent(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, builder.toString())
                type = "text/plain"
            }))
        }
    })

    /**
     * Uses the shared command path with reset-specific messages and no follow-up.
     */
    fun resetCounters(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService, velnovikPeripheral, CommandType.COUNTER_RESET,
        successRes = R.string.connect_reset_counters_success,
        errorRes = R.string.connect_reset_counters_error,
    )

    /**
     * After success, the preset selection is dropped and the device is reloaded without a forced
     * reconnect, so the lists show the factory values.
     */
    fun resetToFactoryState(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService,
        velnovikPeripheral,
        CommandType.FACTORY_RESET,
        successRes = R.string.connect_factory_reset_success,
        errorRes = R.string.connect_factory_reset_error,
        onSuccess = {
            _selectedPreset.postValue(null)
            loadDevice(velnovikService, velnovikPeripheral, false)
        },
    )

    /**
     * Reloads after success without a forced reconnect, so the lists reflect the device after its
     * reset.
     */
    fun resetDevice(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService,
        velnovikPeripheral,
        CommandType.RESET,
        successRes = R.string.connect_device_reset_success,
        errorRes = R.string.connect_device_reset_error,
        onSuccess = {
            loadDevice(velnovikService, velnovikPeripheral, false)
        },
    )

    fun startPairing(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService, velnovikPeripheral, CommandType.START_PAIRING,
        successRes = R.string.connect_start_pairing_success,
        errorRes = R.string.connect_start_pairing_error,
    )

    fun removePairings(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService, velnovikPeripheral, CommandType.REMOVE_PAIRINGS,
        successRes = R.string.connect_remove_pairings_success,
        errorRes = R.string.connect_remove_pairings_error,
    )

    /**
     * Validation happens before any BLE work: blank or unequal input calls onFail then onDone on
     * the caller's thread and returns. Device results are delivered on Main.
     */
    fun changePassword(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        newPassword: String?,
        repeatedPassword: String?,
        onSuccess: (Localizable) -> Unit,
        onFail: (Localizable) -> Unit,
        onDone: () -> Unit,
    ) {
        if (newPassword.isNullOrBlank()) {
            onFail(ResourceText(R.string.common_invalid_password))
            onDone()
            return
        }
        if (newPassword != repeatedPassword) {
            onFail(ResourceText(R.string.common_invalid_repeated_password))
            onDone()
            return
        }
        // performTask's onFail covers thrown failures, e.g. a timeout or an unexpected action; a
        // failure reported by the device is handled in the when below without an exception.
        performTask(velnovikService, velnovikPeripheral, onFail = {
            viewModelScope.launch(Dispatchers.Main) { notifyChangePasswordError(onFail, onDone) }
        }, onSendCommand = { service, _ ->
            val receiver = Ref.ObjectRef<BroadcastReceiver?>()
            try {
                // Waits for the password change broadcast, bounded by DEFAULT_TIMEOUT. The receiver
                // is registered before the password is sent, so a fast success or fail broadcast
                // cannot arrive before anything is listening.
                withTimeout(DEFAULT_TIMEOUT) {
                    awaitPasswordChangeResult(receiver, service, newPassword, Ref.BooleanRef())
                }.run {
                    // Only the two password change actions are expected; anything else throws and
                    // reaches performTask's onFail.
                    when (action) {
                        "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS" -> withContext(Dispatchers.Main) {
                            notifyChangePasswordSuccess(onSuccess, onDone)
                        }

                        "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL" -> withContext(Dispatchers.Main) {
                            notifyChangePasswordError(onFail, onDone)
                        }

                        else -> throw Exception("Unexpected password change result: $action")
                    }
                }
            } finally {
                try {
                    // This runs even before a receiver was created. Android then throws for an
                    // unknown receiver, so the exception is only logged and does not replace the
                    // task's result.
                    context.unregisterReceiver(receiver.element)
                } catch (exception: Exception) {
                    Log.e(TAG, "unregisterReceiver failed", exception)
                }
            }
        })
    }

    /**
     * Only a config found by parameter key in the unfiltered list is updated, and only when its
     * value differs; then the dependent rules run with the previous item as origConfig.
     */
    fun applyConfig(config: ConnectListItem.Value<*>) {
        val idx = allDeviceConfigs.indexOfFirst {
            if (it !is ConnectListItem.Value<*>) false else it.parameter.key == config.parameter.key
        }
        if (idx >= 0) {
            val allConfigs = allDeviceConfigs.toMutableList()
            val origConfig = allConfigs[idx] as ConnectListItem.Value<*>
            if (config.value != origConfig.value) {
                allConfigs[idx] = config
                allDeviceConfigs = postProcess(allConfigs, origConfig)
                _deviceConfigs.postValue(filterNodes(allDeviceConfigs))
            }
        }
    }

    // Keeps dependent settings consistent: calendar use limits the auto flush mode,
    // and a newly set weekly schedule resets the other weekly schedule.
    private fun postProcess(allConfigs: List<ConnectListItem>, origConfig: ConnectListItem.Value<*>? = null): List<ConnectListItem>  {
        // Items are keyed by their key, so items sharing a key collapse into one entry; the map
        // keeps the first insertion order, so the list order is preserved.
        val mConfigs = allConfigs.associateBy { it.key }.toMutableMap()

        val calendarUse = mConfigs["calendarUse"] as? ConnectListItem.Picker
        val autoFlushMode = mConfigs["autoFlushMode"] as? ConnectListItem.Picker

        // Both pickers must be present, otherwise the list is returned unchanged apart from the
        // re-keying.
        if (calendarUse != null && autoFlushMode != null) {
            val autoFlushModeNew = autoFlushMode.copy(
                disabledValues = when (calendarUse.value) {
                    // Calendar use 1 makes auto flush mode 2 unavailable; any other value frees
                    // every mode.
                    1 -> listOf(2)
                    else -> emptyList()
                }
            )
            mConfigs["autoFlushMode"] = autoFlushModeNew

            // E.g. calendarUse 1 with autoFlushMode 2 turns autoFlushMode into 0, so a disabled
            // value is never kept as selected.
            if (calendarUse.value == 1 && autoFlushModeNew.value == 2) {
                mConfigs["autoFlushMode"] = autoFlushModeNew.copy(value = 0)
            }

            // When a weekly schedule of type New was edited, the other weekly schedule is copied
            // and reset; this needs both schedule rows present, since the casts fail otherwise.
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

    /**
     * Composite rows count when any of their parts changed, because getChangedConfigs expands
     * them.
     */
    fun hasChangedConfigs() = getChangedConfigs().isNotEmpty()

    /**
     * Writes each changed value in turn and collects successes and failures, so one failed write
     * does not stop the rest.
     */
    fun saveConfigs(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = performTask(velnovikService, velnovikPeripheral) { service, _ ->
        val changedConfigs = getChangedConfigs()
        // Nothing changed: the user is told and no BLE write happens.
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

                // The 500 ms pause follows only successful writes, spacing out consecutive writes
                // to the device.
                delay(500)
            } catch (ex: Exception) {
                Log.e(TAG, "Writing parameter failed. " + config.toDebugString(), ex)
                errorList.add(config)
            }
        }
        // All succeeded gives a snackbar; otherwise a popup lists at most five successes and five
        // failures each, e.g. seven failures show five lines and then "...".
        if (errorList.isEmpty()) {
            send(Message.Snackbar(ResourceText(R.string.connect_send_parameter_success)))
        } else {
            var errorDetails = ""
            if (successList.isNotEmpty()) {
                errorDetails += context.getString(R.string.connect_send_parameter_success)
                // SubMenu rows show only their name, others their value or "???" when it has no
                // text form.
                errorDetails += successList.joinToString("\n", "\n", "\n\n", 5) {
                    "- " +
                            it.name + ": " +
                            if (it is ConnectListItem.SubMenu<*>) {
                                ""
                            } else {
                                it.valueToString() ?: "???"
                            }
                }
            }
            errorDetails += context.getString(R.string.connect_send_parameter_failed)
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
                body = StaticText(errorDetails)
            ))
        }
    }

    /**
     * CreatePresetAction is run on IO with this view model.
     */
    fun createPreset(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            CreatePresetAction(name, this@ConnectViewModel).run()
        }
    }

    /**
     * Runs on the caller's thread; null does nothing, and the refresh also drops a selection that
     * was deleted.
     */
    fun deletePresets(toDelete: List<ConnectPreset>?) {
        toDelete?.let {
            presetsBox.remove(toDelete)
            refreshPresets()
        }
    }

    /**
     * Suspends the caller until the configs are stored, with the work moved to IO.
     */
    suspend fun saveCurrentConfigsToPreset(preset: ConnectPreset) {
        withContext(Dispatchers.IO) {
            saveCurrentConfigsToPresetInBackground(preset, this@ConnectViewModel)
        }
    }

    /**
     * The work is done by applyPresetInBackground on IO with this view model.
     */
    fun applyPreset(preset: ConnectPreset) {
        viewModelScope.launch(Dispatchers.IO) {
            applyPresetInBackground(preset, this@ConnectViewModel)
        }
    }

    /**
     * Called for each scan result; waits for the layouts, skips device types whose layout is
     * marked hide, and adds each address only once.
     */
    internal fun addDevice(result: ScanResult) {
        val velnovikPeripheral = VelnovikPeripheral.fromScanResult(result)

        viewModelScope.launch(Dispatchers.IO) {
            deviceLayoutsLoadJob?.join()

            val layouts = deviceLayouts ?: throw Exception("deviceLayouts is null")
            // Layouts can hide a device type from the list.
            if (layouts.any { it.id == velnovikPeripheral.type && it.hide == true }) {
                Log.i(TAG, "The device (id: ${velnovikPeripheral.type}) is not displayed according to the configuration.")
                return@launch
            }

            withContext(Dispatchers.Main) {
                // The duplicate check and the append run together on Main, so two results for one
                // address cannot both be added.
                if (findDevice(velnovikPeripheral = velnovikPeripheral) == null) {
                    val devices = this@ConnectViewModel.devices.value ?: emptyList()
                    val list = devices.toMutableList()
                    list.add(ConnectDevicesListItem.Device(velnovikPeripheral))
                    _devices.value = list
                }
            }
        }
    }

    /**
     * Matches by address; a null peripheral compares against a null address.
     */
    private fun findDevice(velnovikPeripheral: VelnovikPeripheral?) : ConnectDevicesListItem.Device? {
        return devices.value?.filterIsInstance<ConnectDevicesListItem.Device>()?.firstOrNull {
            it.device.address == velnovikPeripheral?.address
        }
    }

    /**
     * Order: connect, onSendCommand, onSuccess; any exception logs, calls onFail and shows a
     * generic snackbar, and onDone and loading=false run on every path. All callbacks run on the
     * IO thread.
     */
    private fun performTask(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        forceReconnect: Boolean = false,
        onSuccess: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        onDone: (() -> Unit)? = null,
        onSendCommand: suspend (VelnovikService, VelnovikPeripheral) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading = true
                val velnovikService = velnovikService ?: throw Exception("velnovikService is null")
                val velnovikPeripheral = velnovikPeripheral ?: throw Exception("velnovikPeripheral is null")
                connect(velnovikService, velnovikPeripheral, forceReconnect)
                onSendCommand(velnovikService, velnovikPeripheral)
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
                onDone?.invoke()
                loading = false
            }
        }
    }
    /**
     * Unloads when another peripheral is stored or a reconnect is forced, returns early when the
     * state is already Connecting or Connected, and otherwise waits up to DEFAULT_TIMEOUT for the
     * connection.
     */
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
            // The requested device is passed only for the log tag; unloadDevice disconnects
            // whatever the service is connected to.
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
        // Posted before the wait, so a concurrent connect that reads the state after it is
        // delivered returns early.
        _connectionState.postValue(ConnectionState.Connecting)
        val receiver = Ref.ObjectRef<BroadcastReceiver?>()
        try {
            withTimeout(DEFAULT_TIMEOUT) {
                // Connects and suspends until the time write after connecting is reported;
                // withTimeout cancels the wait after 30 s.
                ConnectAwaiter(receiver, this@ConnectViewModel, velnovikService, velnovikPeripheral, Ref.BooleanRef()).await()
            }
            // Set only after the wait succeeded, so a failed connect leaves no stored peripheral.
            this@ConnectViewModel.velnovikPeripheral = velnovikPeripheral
        } catch (throwable: Throwable) {
            // Error is posted and the failure rethrown so the caller's catch reports it.
            _connectionState.postValue(ConnectionState.Error)
            throw throwable
        } finally {
            context.unregisterReceiver(receiver.element)
        }
    }
    /**
     * On success the peripheral is cleared and the user logged out; the state stays Disconnecting
     * here, and unloadDevice posts Disconnected afterwards. A timeout throws and keeps the stored
     * peripheral.
     */
    suspend fun disconnect(
        velnovikService: VelnovikService,
    ) {
        _connectionState.postValue(ConnectionState.Disconnecting)
        val receiver = Ref.ObjectRef<BroadcastReceiver?>()
        try {
            withTimeout(DEFAULT_TIMEOUT) {
                // Disconnects and suspends until the disconnect broadcast arrives.
                DisconnectAwaiter(receiver, this@ConnectViewModel, velnovikService, Ref.BooleanRef()).await()
            }
            velnovikPeripheral = null
            logout()
        } finally {
            context.unregisterReceiver(receiver.element)
        }
    }
    /**
     * Handles only broadcasts that need no awaiting caller: unexpected disconnects, generic
     * command results and temperature notifications.
     */
    private fun onAction(intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            "fi.velnovik.taelekblelibrary.ACTION_GATT_DISCONNECTED" -> {
                // A disconnect during Disconnecting, Disconnected or Error is expected; any other
                // state means the link dropped and becomes Error.
                if (_connectionState.value == ConnectionState.Disconnecting ||
                    _connectionState.value == ConnectionState.Disconnected ||
                    _connectionState.value == ConnectionState.Error
                ) return
                _connectionState.postValue(ConnectionState.Error)
                loading = false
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
                // The raw value is divided by 100 with integer division, e.g. "2350" gives 23;
                // missing or non-numeric data gives 0.
                val data = intent.getStringExtra("fi.velnovik.taelekblelibrary.EXTRA_DATA")
                val temp = data?.toIntOrNull()?.div(100) ?: 0
                _deviceTemperature.postValue(temp)
            }
        }
    }


    /**
     * Builds one row per layout item into outputList, attaching the item's conditions and the
     * debug tag.
     */
    private suspend fun loadList(
        velnovikService: VelnovikService,
        infoParamsByKey: Map<String, VelnovikGattParameter>,
        settingParamsByKey: Map<String, VelnovikGattParameter>,
        inputList: List<LayoutItem>,
        outputList: MutableList<ConnectListItem>,
        debugTag: String,
    ) {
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
                // Cancellation is rethrown so a cancelled load stops; any other failure skips just
                // this item.
                if (exception is CancellationException) throw exception
                Log.e(TAG, "Failed to load device detail. $item", exception)
            }
        }
    }

    /**
     * Help buttons and headlines come from the layout alone; weekly schedules, programs and paired
     * serials are built from child settings parameters by recursion; every other item reads its
     * parameter value from the service.
     */
    private suspend fun buildItem(
        velnovikService: VelnovikService,
        infoParamsByKey: Map<String, VelnovikGattParameter>,
        settingParamsByKey: Map<String, VelnovikGattParameter>,
        layoutItem: LayoutItem
    ): ConnectListItem {
        if (layoutItem.type == "connectHelpButton") {
            return ConnectListItem.HelpButton(context.findStringIdentifier(layoutItem.key))
        }
        if (layoutItem.type == "headline") {
            return ConnectListItem.Header(context.findStringIdentifier(layoutItem.key))
        }
        // Each schedule type lists its child keys; every child must build as an IntValue, or the
        // cast throws and the whole schedule is skipped by loadList.
        if (listOf("weeklyCalendarOld", "weeklyCalendarFlush", "weeklyCalendarShutdown").contains(layoutItem.key)) {
            val type: ConnectListItem.WeeklySchedule.Type = when (layoutItem.key) {
                "weeklyCalendarOld" -> ConnectListItem.WeeklySchedule.Type.Old()
                "weeklyCalendarFlush" -> ConnectListItem.WeeklySchedule.Type.Flush()
                "weeklyCalendarShutdown" -> ConnectListItem.WeeklySchedule.Type.Shutdown()
                else -> throw IllegalArgumentException("${layoutItem.key} is not allowed")
            }
            val schedule = ConnectListItem.WeeklySchedule(type = type)
            // Each day of the schedule is built from its own settings parameter
            for (childKey in schedule.type.childKeys) {
                val childItem = LayoutItem(childKey, "settings_params", layoutItem.writable)
                schedule.addParamValue(
                    buildItem(velnovikService, infoParamsByKey, settingParamsByKey, childItem) as ConnectListItem.IntValue
                )
            }
            return schedule
        }
        // Six children, flow and pause times for three programs, each read as a settings
        // parameter.
        if (layoutItem.key == "scheduleSelection") {
            val programs = ConnectListItem.Programs()
            for (childKey in listOf("flowTime1", "pauseTime1", "flowTime2", "pauseTime2", "flowTime3", "pauseTime3")) {
                val childItem = LayoutItem(childKey, "settings_params", layoutItem.writable)
                programs.addParamValue(
                    buildItem(velnovikService, infoParamsByKey, settingParamsByKey, childItem) as ConnectListItem.IntValue
                )
            }
            return programs
        }
        // Ten children pairedSerial1 to pairedSerial10, built with the LayoutItem constructor's
        // default writable flag.
        if (layoutItem.key == "pairedSerials") {
            val serials = mutableListOf<ConnectListItem.StringValue>()
            for (i in 1..10) {
                val childItem = LayoutItem("pairedSerial$i", "settings_params")
                serials.add(
                    buildItem(velnovikService, infoParamsByKey, settingParamsByKey, childItem) as ConnectListItem.StringValue
                )
            }
            return ConnectListItem.PairedSerials(value = serials)
        }

        // Only info_params and settings_params name a parameter source; any other type, or a key
        // missing from the maps, throws.
        val parameter = when (layoutItem.type) {
            "info_params" -> infoParamsByKey[layoutItem.key]
            "settings_params" -> settingParamsByKey[layoutItem.key]
            else -> null
        } ?: throw Exception("Unknown velnovikGattParameter: ${layoutItem.key}")

        // An empty string after all retries makes the item show 0 or an empty string.
        val value = getParamDelayed(velnovikService, parameter) ?: ""

        // A parameter without a type is a string or a number; pickers and ranges also read their
        // limits from the device.
        when (parameter.type) {
            null -> {
                return if (parameter.string) {
                    ConnectListItem.StringValue(parameter, value.trim())
                } else {
                    buildNumberItem(parameter, value)
                }
            }
            "picker" -> {
                // Restrict the offered picker values to the device's current min/max limits
                var pickerData = parameter.pickerData ?: emptyList()
                // The limits are optional here: e.g. pickerData [0, 1, 2, 3] with min 1 and max 2
                // offers [1, 2], and a missing limit leaves that side unfiltered.
                val minValue = getMinValueDelayed(velnovikService, parameter, require = false)
                if (minValue != null) {
                    pickerData = pickerData.filter { it >= minValue }
                }
                val maxValue = getMaxValueDelayed(velnovikService, parameter, require = false)
                if (maxValue != null) {
                    pickerData = pickerData.filter { it <= maxValue }
                }
                return ConnectListItem.Picker(
                    parameter,
                    toIntOrZero(value),
                    unit = parameter.unit,
                    writable = layoutItem.writable,
                    values = pickerData,
                    messageKey = layoutItem.messageKey
                )
            }
            "range" -> {
                // A read-only range is shown as a plain number, while a writable one requires both
                // limits, so a missing limit throws and the item is skipped.
                if (!layoutItem.writable) {
                    return buildNumberItem(parameter, value)
                }
                val intValue = toIntOrZero(value)
                val unit = parameter.unit
                val minValue = getMinValueDelayed(velnovikService, parameter)
                val maxValue = getMaxValueDelayed(velnovikService, parameter)
                return ConnectListItem.Range(
                    parameter,
                    intValue,
                    unit = unit,
                    minValue = minValue,
                    maxValue = maxValue,
                    factor = parameter.factor
                )
            }
            else -> throw Exception("Unknown VelnovikGattParameter type: ${parameter.type}")
        }
    }

    /**
     * A factor turns the raw digits into a scaled FloatValue; without one the value stays an
     * IntValue.
     */
    private fun buildNumberItem(velnovikGattParameter: VelnovikGattParameter, value: String): ConnectListItem {
        val factor = velnovikGattParameter.factor
        return if (factor != null) {
            ConnectListItem.FloatValue(velnovikGattParameter, toFloatOrZero(value, factor), unit = velnovikGattParameter.unit)
        } else {
            ConnectListItem.IntValue(velnovikGattParameter, toIntOrZero(value), unit = velnovikGattParameter.unit)
        }
    }

    // Strips every non-digit character before parsing
    private fun toIntOrZero(value: String): Int {
        // Removes every non-digit, including minus signs and decimal points, e.g. "12 °C" gives
        // 12, "-5" gives 5, and "" or a number too large for Int gives 0.
        return Regex("\\D").replace(value, "").toIntOrNull() ?: 0
    }

    // Parses the digits of the raw value and scales them by the parameter's factor
    private fun toFloatOrZero(value: String, factor: Float): Float {
        // Decimal points are stripped too, so "12.5" becomes 125; BigDecimal of the string forms
        // avoids binary float error, e.g. 125 times factor 0.1 gives exactly 12.5.
        val number = Regex("\\D").replace(value, "").toFloatOrNull() ?: 0.0f
        return BigDecimal(number.toString()).multiply(BigDecimal(factor.toString())).toFloat()
    }

    // Keeps items without conditions, and items with a matching ParameterEquals condition
    // that comes before any Hidden condition
    internal fun filterNodes(list: List<ConnectListItem>): List<ConnectListItem> {
        // Conditions are checked against values in the same list only. E.g. a row with
        // ParameterEquals(name "calendarUse", values ["1"]) is kept only while calendarUse's value
        // prints as "1"; a Hidden met first drops it, and no match drops it.
        val valuesByKey = list.filterIsInstance<ConnectListItem.Value<*>>()
            .associate { it.parameter.key to it.value }
        return list.filter { item ->
            if (item.conditions.isEmpty()) return@filter true
            for (condition in item.conditions) {
                when (condition) {
                    is LayoutItemCondition.Hidden -> return@filter false
                    is LayoutItemCondition.ParameterEquals -> {
                        if (condition.values.contains(valuesByKey[condition.name]?.toString())) {
                            return@filter true
                        }
                    }
                    else -> {}
                }
            }
            false
        }
    }

    /**
     * Reads the filtered list, so changes in rows hidden by conditions are not saved; schedules
     * and programs expand into their changed parts.
     */
    private fun getChangedConfigs(): List<ConnectListItem.Value<*>> {
        return _deviceConfigs.value.orEmpty()
            .flatMap {
                if (it is ConnectListItem.Value<*> && it.hasChanged()) {
                    when (it) {
                        is ConnectListItem.WeeklySchedule -> {
                            it.getChangedHours()
                        }
                        is ConnectListItem.Programs -> {
                            it.getChangedValues()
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
        // The Ref holder lets the awaited call return the receiver it registered, so finally can
        // unregister it.
        val resultReceiver = Ref.ObjectRef<BroadcastReceiver?>()
        try {
            // If no success broadcast arrives within WRITE_TIMEOUT, this throws and the value is
            // not marked as original. The receiver is registered before the write starts so that
            // a fast confirmation is not missed.
            withTimeout(WRITE_TIMEOUT) {
                awaitWriteParameter(resultReceiver, config, service, Ref.BooleanRef())
            }
            config.applyValueAsOriginal()
        } finally {
            context.unregisterReceiver(resultReceiver.element)
        }
    }

    /**
     * Keeps a preset header row at index 0 of allDeviceConfigs exactly while presets exist and
     * updates its name to the selection. Reads the store on the calling thread.
     */
    @SuppressLint("NullSafeMutableLiveData")
    internal fun refreshPresets() {
        val presets = presetsBox.all
        _presets.postValue(presets)

        var selectedPreset = this.selectedPreset.value
        // Relies on ConnectPreset equality to tell whether the selected preset is still stored.
        if (selectedPreset != null && !presets.contains(selectedPreset)) {
            // selected preset was deleted, unselect
            _selectedPreset.postValue(null)
            selectedPreset = null
        }

        val allDeviceConfigsMutable = allDeviceConfigs.toMutableList()

        val firstListItem = allDeviceConfigsMutable.getOrNull(0)
        // E.g. the first preset created adds the header, deleting the last one removes it, and
        // otherwise only the shown preset name is refreshed.
        if (presets.isEmpty() && (firstListItem is ConnectListItem.Preset)) {
            // remove preset header
            allDeviceConfigsMutable.removeAt(0)
        } else if (presets.isNotEmpty() && (firstListItem !is ConnectListItem.Preset)) {
            // add preset header
            allDeviceConfigsMutable.add(
                0, ConnectListItem.Preset(selectedPreset?.name)
            )
        } else if (firstListItem is ConnectListItem.Preset) {
            // copy is given the selected name or null when nothing is selected.
            allDeviceConfigsMutable[0] = firstListItem
                .copy(selectedPreset?.name)
        }

        // Stored unfiltered and posted filtered, like every other update of the configs.
        allDeviceConfigs = allDeviceConfigsMutable
        _deviceConfigs.postValue(filterNodes(allDeviceConfigsMutable))
    }

    /**
     * Reuses the item found by key or appends a new string item; presetItemsByKey is not updated,
     * so a repeated new key appends a second item.
     */
    internal fun addStringValueToPreset(
        preset: ConnectPreset,
        presetItemsByKey: Map<String, ConnectPresetItem>,
        key: String,
        value: String?,
    ) {
        var item = presetItemsByKey[key]
        if (item == null) {
            item = ConnectPresetItem(
                key = key,
                isString = true,
            )
            preset.items.add(item)
        }
        item.stringValue = value
    }

    /**
     * Same as addStringValueToPreset, but for an integer item.
     */
    internal fun addIntValueToPreset(
        preset: ConnectPreset,
        presetItemsByKey: Map<String, ConnectPresetItem>,
        key: String,
        value: Int,
    ) {
        var item = presetItemsByKey[key]
        if (item == null) {
            item = ConnectPresetItem(
                key = key,
                isString = false,
            )
            preset.items.add(item)
        }
        item.intValue = value
    }

    /**
     * Up to 10 reads with 200 ms between them, about 1.8 s in the worst case; attempt is
     * incremented in the condition, so the first read runs without delay. Returns null when every
     * read gives null.
     */
    private suspend fun getParamDelayed(
        velnovikService: VelnovikService,
        param: VelnovikGattParameter
    ): String? {
        var value: String? = null
        var attempt = 0
        val maxAttempts = 10
        while (value == null && (attempt++ < maxAttempts)) {
            if (attempt > 1) { // 1st attempt without delay
                delay(200)
            }
            value = velnovikService.getParamValue(param)
        }
        return value
    }

    /**
     * Same retry as getParamDelayed; when no value comes, require decides between throwing and
     * logging. The Long is narrowed to Int with toInt.
     */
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
        return value?.toInt()
    }

    /**
     * Mirrors getMinValueDelayed for the upper limit.
     */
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

    /**
     * The lists, bottom bars and temperature are cleared before disconnecting, so the UI empties
     * even while the disconnect is pending. If disconnect throws, Disconnected is not posted and
     * the exception reaches the caller.
     */
    private suspend fun unloadDevice(
        velnovikService: VelnovikService,
        device: VelnovikPeripheral?
    ) {
        Log.d(TAG, "${device?.debugTag} Unloading started")
        allDeviceDetails = emptyList()
        _deviceDetails.postValue(allDeviceDetails)
        _detailsBottomBar.postValue(emptyList())
        allDeviceConfigs = emptyList()
        _deviceConfigs.postValue(allDeviceConfigs)
        _configsBottomBar.postValue(emptyList())
        _deviceTemperature.postValue(0)
        disconnect(velnovikService)
        _connectionState.postValue(ConnectionState.Disconnected)
        Log.d(TAG, "${device?.debugTag} Unloading finished")
    }
}
