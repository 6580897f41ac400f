/*
 * Runs one BLE peripheral as a bound Android service on top of RxAndroidBle. connect builds a
 * single shared connection observable, and service discovery then fills the parameter lists and
 * value maps from the peripheral's spec. After that, every read, write, notification, login and
 * command takes the current connection from that shared observable. Results reach the app as
 * broadcasts limited to its own package, carrying raw bytes, extracted parameter strings or log
 * rows, and callers also read the public maps and lists directly. Every subscription goes into one
 * CompositeDisposable, which disconnect and onUnbind clear. initialize must run before connect,
 * and connect before any other device call, because both RxBle fields are lateinit.
 */
package fi.velnovik.taelekblelibrary

import android.app.Service
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices

import fi.velnovik.taelekblelibrary.spec.HydroCustomProgramRow
import fi.velnovik.taelekblelibrary.spec.HydroPreSavedProgramData
import fi.velnovik.taelekblelibrary.spec.HydrotherapyData
import fi.velnovik.taelekblelibrary.spec.VelnovikGattCharacteristic
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import fi.velnovik.taelekblelibrary.spec.VelnovikLogRow
import fi.velnovik.taelekblelibrary.util.byteArrayFromHexString
import fi.velnovik.taelekblelibrary.util.byteArrayTo16Int
import fi.velnovik.taelekblelibrary.util.byteArrayToDate
import fi.velnovik.taelekblelibrary.util.int16ToByteArray
import fi.velnovik.taelekblelibrary.util.int32ToByteArray
import fi.velnovik.taelekblelibrary.util.intToByteArray
import fi.velnovik.taelekblelibrary.util.intToByteArrayForCommand
import fi.velnovik.taelekblelibrary.util.stringToByteArray
import fi.velnovik.taelekblelibrary.util.stringToByteArrayForCommand
import fi.velnovik.taelekblelibrary.util.getNumberValue
import fi.velnovik.taelekblelibrary.util.replaceDataSlice

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Clients bind to this service, get the instance through LocalBinder and then call its public
 * methods. The service keeps at most one peripheral and one connection at a time.
 */
class VelnovikService : Service() {
    /**
     * onBind returns this binder, so clients cast it to LocalBinder and call getService to reach
     * this instance.
     */
    private val binder = LocalBinder()
    /**
     * Set only by initialize. connect reads it, so calling connect before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rxBleClient: RxBleClient
    /**
     * Assigned in connect. Every read, write and notification method subscribes to it, so any of
     * them called before the first connect throws UninitializedPropertyAccessException.
     */
    private lateinit var connectionObservable: Observable<RxBleConnection>
    /**
     * Holds the spec that all parsing goes through. Many methods throw "Unable to get spec" or hit
     * a !! when it is null.
     */
    private var velnovikPeripheral: VelnovikPeripheral? = null
    private var device: RxBleDevice? = null
    /**
     * The GATT services from the last discovery. getBtCharacteristic searches them for the cached
     * characteristic whose value is patched before each parameter write.
     */
    private var services: RxBleDeviceServices? = null
    /**
     * Holds every subscription this class makes. clear() disposes them all but keeps the container
     * usable, so a later connect can add to it again.
     */
    private var disposable = CompositeDisposable()
    /**
     * Visible parameters of the spec service named "info". Filled on discovery and set to null on
     * disconnect.
     */
    var infoParams: List<VelnovikGattParameter>? = null
    /**
     * Visible parameters of the spec service named "settings". Its pairedSerial entries get their
     * string flag reset on disconnect.
     */
    var settingsParams: List<VelnovikGattParameter>? = null
    private var testingParams: List<VelnovikGattParameter>? = null
    /**
     * Emitting on this subject ends the connection observable through takeUntil, which releases
     * the BLE link.
     */
    private val disconnectTriggerSubject = PublishSubject.create<Unit>()
    /**
     * Lower bounds keyed by param.key, read from characteristics whose field is "min". They gate
     * integer writes and picker choices.
     */
    private var minValues = HashMap<String, Long>()
    /**
     * Upper bounds keyed by param.key, read from characteristics whose field is "max".
     */
    private var maxValues = HashMap<String, Long>()
    /**
     * Latest value of each parameter as text, keyed by param.key, plus the temperature entry under
     * temperatureMeas. It is replaced by a new map on disconnect, so a reference held by a caller
     * keeps the old contents.
     */
    var stringValues = HashMap<String, String>()
    private var strMin = "min"
    private var strMax = "max"
    private var strInfo = "info"
    private var strSettings = "settings"
    private var strTesting = "testing"
    /**
     * A characteristic counts as writable when its type contains this string. setStringParamList
     * instead compares the type to it for equality.
     */
    private var strWrite = "w"
    private var strCommands = "productCommands"
    private var strTime = "time"
    private var strDeviceTypeFailure = "deviceType"
    private val strSerialNumber = "serialNumber"
    private val strPairedDevices1 = "pairedDevices1"
    private val strPairedDevices2 = "pairedDevices2"
    private val strGattAttributeTempMeas = "temperatureMeasurement"
    private val strTempMeas = "temperatureMeas"
    private val strTempMode = "tempMode"
    /**
     * Parsed with the dd-MM-yyyy pattern. Newer peripherals receive their clock as seconds counted
     * from local midnight of this day.
     */
    private val strBeginDateTimeForChar = "01-01-2000"
    /**
     * Applied by integer division to notified temperature values, so a raw 2345 is stored as "23".
     */
    private val temperatureDataDivider = 100
    /**
     * Checked before each chained log read. stopReadingLogs clears it, which ends the chain after
     * the row in flight.
     */
    private var readLogs = false
    /**
     * Milliseconds that each connection state change is delayed before observeConnectionState
     * reacts to it.
     */
    private var delayAmount = 500L
    /**
     * Filled by readHydroData and updated by the hydro write methods when their writes succeed.
     * Callers read it after ACTION_HYDRO_THERAPY_DATA_AVAILABLE.
     */
    var hydrotherapyData = HydrotherapyData()
    /**
     * Rows are appended one by one as readLog parses them. The list is reset by startReadingLogs
     * and by disconnect.
     */
    var logRows = listOf<VelnovikLogRow>()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Disposes every subscription, including those holding the shared connection, so the link is
     * released. Unlike disconnect, it sends no ACTION_GATT_DISCONNECTED and does not reset the
     * cached maps or parameter lists.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        disposable.clear()
        return super.onUnbind(intent)
    }

    inner class LocalBinder : Binder() {
        fun getService(): VelnovikService = this@VelnovikService
    }

    /**
     * setPackage restricts delivery to receivers in this app's own package, so other apps never
     * see these broadcasts.
     */
    private fun appIntent(action: String): Intent = Intent(action).setPackage(packageName)

    private fun broadcastUpdate(action: String) {
        val intent = appIntent(action)
        sendBroadcast(intent)
    }

    /**
     * For notifications, the bytes are decoded as a 16-bit int. The raw number goes out as
     * EXTRA_DATA and the value divided by 100 goes into stringValues, so raw 2345 sends "2345" and
     * stores "23". When the temperature mode is "0", the intent is sent without any extra. For
     * ACTION_DATA_AVAILABLE, the extra is the bytes as text followed by a hex dump. Empty data, or
     * any other action, sends the bare action.
     */
    private fun broadcastUpdate(action: String, data: ByteArray) {
        val intent = appIntent(action)
        if (data != null && data.isNotEmpty()) {
            if (action == ACTION_NOTIFICATION_DATA_AVAILABLE) {
                val temp: Int = byteArrayTo16Int(data, false)
                if (shouldTempMeasBeProcessed()) {
                    val tempToShow = temp.div(temperatureDataDivider)
                    stringValues[strTempMeas] = tempToShow.toString()
                    intent.putExtra(EXTRA_DATA, temp.toString())
                }
            } else if (action == ACTION_DATA_AVAILABLE) {
                val sb = StringBuilder(data.size)
                // For a Byte argument, %02X prints the unsigned two-digit form, so 0x41 0xFF
                // becomes "41 FF ".
                for (byteChar in data) sb.append(String.format("%02X ", byteChar))
                intent.putExtra(EXTRA_DATA,
                    """
                 ${String(data)}
                 $sb
                 """.trimIndent()
                )
            }
        }
        sendBroadcast(intent)
    }

    /**
     * Looks up the spec characteristic for the UUID. If it has parameters, each one is extracted
     * from the bytes and sent as a key-to-string HashMap in EXTRA_PARAM_DATA. Otherwise it falls
     * back to the raw ACTION_DATA_AVAILABLE broadcast. It throws when no peripheral is set.
     */
    private fun broadcastCharacteristicUpdate(charaUUID: UUID, data: ByteArray) {
        val intent = appIntent(ACTION_PARAM_DATA_AVAILABLE)
        val spec = velnovikPeripheral?.spec ?: throw Exception("Unable to get spec")
        val characteristicWithParam = spec.getCharacteristicByUuid(charaUUID)
        val charaParams = characteristicWithParam?.params
        if (!charaParams.isNullOrEmpty()) {
            val results: HashMap<String, String> = HashMap<String, String>()
            for (param in charaParams) {
                val extractedParam = spec.extractParameter(param, data)
                results[param.key] = extractedParam.toString()
            }
            intent.putExtra(EXTRA_PARAM_DATA, results)
            sendBroadcast(intent)
        } else {
            broadcastUpdate(ACTION_DATA_AVAILABLE, data)
        }
    }

    /**
     * Unlike broadcastCharacteristicUpdate, this extracts and sends only the one given parameter,
     * and also caches it in stringValues. It is used both for read results and for write
     * confirmations. Extraction happens only when the characteristic has at least one parameter;
     * otherwise the raw bytes are broadcast.
     */
    private fun broadcastParameterUpdate(
        action: String,
        charaUUID: UUID,
        data: ByteArray,
        param: VelnovikGattParameter
    ) {
        val intent = appIntent(action)
        val spec = velnovikPeripheral?.spec ?: throw Exception("Unable to get spec")
        val characteristicWithParam = spec.getCharacteristicByUuid(charaUUID)
        val charaParams = characteristicWithParam?.params
        if (!charaParams.isNullOrEmpty()) {
            val extractedParam = spec.extractParameter(param, data)
            stringValues[param.key] = extractedParam.toString()
            val extractedParamStr: String = extractedParam.toString()
            // A missing tempMode entry becomes the text "null" here, which is not "0", so the
            // temperature entry is cleared only when the mode was actually read as "0".
            if (stringValues[strTempMode].toString() == "0") {
                stringValues[strTempMeas] = ""
            }
            intent.putExtra(EXTRA_PARAM_DATA, extractedParamStr)
            sendBroadcast(intent)
        } else {
            broadcastUpdate(ACTION_DATA_AVAILABLE, data)
        }
    }

    /**
     * The spec lookup only makes this throw when no peripheral is set; the row itself goes into
     * the intent unchanged.
     */
    private fun broadcastLogRowUpdate(row: VelnovikLogRow) {
        val intent = appIntent(ACTION_LOG_ROW_AVAILABLE)
        velnovikPeripheral?.spec ?: throw Exception("Unable to get spec")
        intent.putExtra(EXTRA_LOG_ROW_DATA, row)
        sendBroadcast(intent)
    }

    fun initialize() {
        // Must run before connect, because connect calls rxBleClient.getBleDevice.
        rxBleClient = RxBleClient.create(this)
    }

    /**
     * If the current device is in any state other than DISCONNECTED, this returns at once and
     * ignores the new peripheral. Otherwise it stores the peripheral, builds the shared connection
     * and discovers services, which continues in onServicesDiscovered on the main thread. It
     * always returns true; connection failures reach only logError.
     */
    fun connect(peripheral: VelnovikPeripheral): Boolean {
        val address: String = peripheral.btDevice.address

        device?.let {
            if (it.connectionState != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                return true
            }
        }

        velnovikPeripheral = peripheral
        device = rxBleClient.getBleDevice(address)
        // Replaces the shared observable, so subscriptions made before this point keep the
        // previous device's connection until disposed.
        connectionObservable = prepareConnectionObservable()

        val disp = connectionObservable
            .flatMapSingle { obs -> obs.discoverServices() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onServicesDiscovered(it) },
                { logError(it) }
            )

        disposable.add(disp)
        observeConnectionState()
        return true
    }

    /**
     * autoConnect is false, so the connection attempt fails rather than waiting for the device to
     * appear. ReplayingShare shares one upstream connection and replays the latest connection to
     * later subscribers, which is why each firstOrError elsewhere reuses the open link instead of
     * opening another. device must already be set.
     */
    private fun prepareConnectionObservable(): Observable<RxBleConnection> {
        return device!!
            .establishConnection(false)
            .takeUntil(disconnectTriggerSubject)
            .compose(ReplayingShare.instance())
    }

    /**
     * When the device reports DISCONNECTED, waits 500 ms and then runs disconnect so state is
     * reset and receivers are told. After an explicit disconnect this subscription is already
     * disposed, so the reset does not run twice.
     */
    private fun observeConnectionState() {
        device?.observeConnectionStateChanges()
            ?.delay(
                delayAmount,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ state ->
                if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                    disconnect()
                }
            }, { logError(it) })
            ?.let { disposable.add(it) }
    }

    /**
     * The order matters. The disconnect trigger ends the link first. The string flags are reset
     * while infoParams and settingsParams still exist, before setParamValueCollectionsEmpty sets
     * them to null. Disposables are cleared last, after the broadcast.
     */
    fun disconnect() {
        triggerDisconnect()
        setSerialNumberStringValueFalse()
        setPairedDevicesStringValueToFalse()
        setParamValueCollectionsEmpty()
        broadcastUpdate(ACTION_GATT_DISCONNECTED)
        disposable.clear()
    }

    /**
     * getParamValue marks the serial number parameter as a string, which makes
     * setNumericParameterValue skip it. Clearing the flag here lets the next connection read it as
     * a number again.
     */
    private fun setSerialNumberStringValueFalse() {
        if (infoParams != null) {
            for (param in infoParams!!) {
                if (param.key == strSerialNumber) {
                    param.string
                    param.string = false
                }
            }
        }
    }

    /**
     * Clears the same flag on every settings parameter whose key contains "pairedSerial", undoing
     * what getParamValue set for paired-device values.
     */
    private fun setPairedDevicesStringValueToFalse() {
        if (settingsParams != null) {
            for (param in settingsParams!!) {
                if (param.key.contains("pairedSerial")) {
                    param.string
                    param.string = false
                }
            }
        }
    }

    /**
     * Assigns new empty maps and lists instead of clearing the old ones, so anything a caller
     * still holds keeps its previous contents.
     */
    private fun setParamValueCollectionsEmpty() {
        minValues = HashMap()
        maxValues = HashMap()
        stringValues = HashMap()
        logRows = listOf()
        infoParams = null
        settingsParams = null
        testingParams = null
    }

    private fun logError(throwable: Throwable) {
        Log.w(TAG, "Got error: $throwable")
    }

    private fun logError(throwable: Throwable, msg: String) {
        Log.w(TAG, "AT $msg. Got error: $throwable")
    }

    /**
     * services is stored first because writes need getBtCharacteristic. Parameter lists are built
     * before values are read, so isShow is set by the time reads complete. The reads are
     * asynchronous, so ACTION_GATT_CONNECTED usually arrives before stringValues, minValues and
     * maxValues are filled. The time write is queued after those reads.
     */
    private fun onServicesDiscovered(services: RxBleDeviceServices) {
        this.services = services
        setServiceParamLists()
        setMinMaxAndStringValuesLists()
        setParametersForHydroTherapy()
        broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED)
        broadcastUpdate(ACTION_GATT_CONNECTED)
        writeTimeCharacteristic()
    }

    /**
     * Subscribes to temperature notifications using the UUID registered under
     * "temperatureMeasurement", and does nothing when none is registered. Results are not moved to
     * the main thread, so stringValues is written from RxAndroidBle's thread. It is called once
     * for each read of a characteristic holding the temperatureMeas parameter.
     */
    private fun setCharacteristicNotification() {
        val tempUUID = GattAttributes.getUuid(strGattAttributeTempMeas)
        if (tempUUID != null) {
            connectionObservable
                .flatMap { it.setupNotification(tempUUID) }
                .doOnNext {
                    // Notification has been set up
                }
                .flatMap { it }
                .subscribe({ bytes ->
                    broadcastUpdate(ACTION_NOTIFICATION_DATA_AVAILABLE, bytes)
                }, { logError(it) })
                .let { disposable.add(it) }
        }
    }

    /**
     * Uses COMPAT notification setup. Each notification broadcasts the notified bytes and also
     * starts a fresh read of the same characteristic. As a result, every notification produces two
     * ACTION_PARAM_DATA_AVAILABLE broadcasts: one right away and one when the read returns.
     */
    fun setCharacteristicNotification(characteristic: VelnovikGattCharacteristic) {
        val disp = connectionObservable
            .flatMap { it.setupNotification(characteristic.uuid, NotificationSetupMode.COMPAT) }
            .flatMap { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs ->
                readCharacteristic(characteristic)
                broadcastCharacteristicUpdate(characteristic.uuid, bs)
            }, { logError(it) })
        disposable.add(disp)
    }

    /**
     * Reads the characteristic once on the current connection and broadcasts the parsed parameters
     * on the main thread. Errors are only logged.
     */
    fun readCharacteristic(characteristic: VelnovikGattCharacteristic) {
        val disp = connectionObservable
            .firstOrError()
            .flatMap { it.readCharacteristic(characteristic.uuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs ->
                broadcastCharacteristicUpdate(characteristic.uuid, bs)
            }, { logError(it) })
        disposable.add(disp)
    }

    /**
     * Only services named settings, info or testing are used; any other name is ignored. A later
     * service with the same name overwrites the list from an earlier one.
     */
    private fun setServiceParamLists() {
        if (velnovikPeripheral?.spec?.services != null) {
            for (service in velnovikPeripheral?.spec?.services!!) {
                when (service.name) {
                    strSettings -> {
                        settingsParams = createParamListForCharacteristics(
                            service.characteristics,
                            service.name
                        )
                    }
                    strInfo -> {
                        infoParams = createParamListForCharacteristics(
                            service.characteristics,
                            service.name
                        )
                    }
                    strTesting -> {
                        testingParams = createParamListForCharacteristics(
                            service.characteristics,
                            service.name
                        )
                    }
                }
            }
        }
    }

    /**
     * Skips the time characteristic and starts one asynchronous read per remaining characteristic.
     * Fields "min" and "max" go into the bound maps as Long, and every other characteristic goes
     * through setStringParamList.
     */
    private fun setMinMaxAndStringValuesLists() {
        if (velnovikPeripheral?.spec?.services != null) {
            for (service in velnovikPeripheral?.spec?.services!!) {
                for (characteristic in service.characteristics) {
                    if (characteristic.name != strTime) {
                        when {
                            characteristic.field == strMin -> {
                                setLongParamList(minValues, characteristic)
                            }
                            characteristic.field == strMax -> {
                                setLongParamList(maxValues, characteristic)
                            }
                            else -> {
                                setStringParamList(stringValues, characteristic)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setParametersForHydroTherapy() {
        // Compares type codes. The !! throws if no peripheral is set, and only the hydrotherapy
        // type reads the hydro data.
        if (velnovikPeripheral!!.spec.type.type == VelnovikPeripheralType.HYDROTHERAPY.type) {
            readHydroData()
        }
    }

    /**
     * Keeps only the picker values inside the known bounds, where a missing bound counts as
     * unlimited. For example, pickerData 5, 10, 15 with min 8 and max 12 gives just "10". Because
     * the bounds arrive asynchronously, calling this before those reads finish returns the
     * unfiltered list.
     */
    fun getPickerDataValueAsString(param: VelnovikGattParameter): Array<String> {
        val pickerDataAsString: MutableList<String> = mutableListOf()
        if (param.pickerData != null) {
            for (number in param.pickerData!!) {
                val numberAsInt: Int = number.toInt()
                val numberAsLong: Long = numberAsInt.toLong()
                if (numberAsLong >= (getMinValue(param) ?: Long.MIN_VALUE) && numberAsLong <= (getMaxValue(param) ?: Long.MAX_VALUE)) {
                    pickerDataAsString.add(numberAsInt.toString())
                }
            }
        }
        return pickerDataAsString.toTypedArray()
    }

    fun shouldTempMeasBeProcessed(): Boolean {
        // A missing tempMode is treated as "process". Only a stored "0" turns temperature handling
        // off.
        return stringValues[strTempMode].toString() != "0"
    }

    /**
     * When show is null, isShow becomes true only if it was still unset, so an earlier value is
     * kept. When show is set, isShow is true exactly when the peripheral's type code appears in
     * show. The !! throws if no peripheral is set.
     */
    private fun updateIsShowParamValue(param: VelnovikGattParameter) {
        if (param.show == null) {
            if (param.isShow == null) param.isShow = true
        }
        if (param.show != null) {
            param.isShow = param.show!!.contains(velnovikPeripheral!!.spec.type.type)
        }
    }

    /**
     * Leaves out min, max, command and time characteristics. Visible parameters of the rest are
     * collected in iteration order, and every service name appends them the same way. Numeric
     * reads start for the two paired-device characteristics in settings and for every info
     * characteristic. Their callbacks run on the main thread after this loop has set isShow.
     * params!! throws when a characteristic has no parameter list.
     */
    private fun createParamListForCharacteristics(
        characteristics: Set<VelnovikGattCharacteristic>,
        serviceName: String
    ): List<VelnovikGattParameter> {
        var charParams: List<VelnovikGattParameter> = listOf()
        // Create lists of params for characteristics
        for (characteristic: VelnovikGattCharacteristic in characteristics) {
            if (
                characteristic.field != strMin &&
                characteristic.field != strMax &&
                characteristic.name != strCommands &&
                characteristic.name != strTime
            ) {
                if (serviceName == strSettings) {
                    if (
                        characteristic.name == strPairedDevices1
                        || characteristic.name == strPairedDevices2
                    ) {
                        setNumericParameterValue(characteristic, serviceName)
                    }
                } else if (serviceName == strInfo) {
                    setNumericParameterValue(characteristic, serviceName)
                }
                val params = characteristic.params!!
                for (param: VelnovikGattParameter in params) {
                    updateIsShowParamValue(param)
                    if (param.isShow == true) {
                        if (serviceName == strSettings) {
                            charParams = charParams + param
                        } else if (serviceName == strInfo) {
                            charParams = charParams + param
                        } else {
                            charParams = charParams + param
                        }
                    }
                }
            }
        }
        return charParams
    }

    /**
     * Reads the characteristic and stores only visible parameters whose extracted value is a Long;
     * values of any other type are dropped without notice. params!! throws if the spec
     * characteristic has no parameters.
     */
    private fun setLongParamList(
        list: HashMap<String, Long>,
        characteristic: VelnovikGattCharacteristic
    ) {
        val disp = connectionObservable
            .firstOrError()
            .flatMap { it.readCharacteristic(characteristic.uuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs ->
                val spec = velnovikPeripheral?.spec ?: throw Exception("Unable to get spec")
                val characteristicWithParams = spec.getCharacteristicByUuid(characteristic.uuid)
                val params = characteristicWithParams?.params
                for (param: VelnovikGattParameter in params!!) {
                    updateIsShowParamValue(param)
                    val value = spec.extractParameter(param, bs).value
                    if (param.isShow == true && value is Long) {
                        list[param.key] = value
                    }
                }
            }, { logError(it) })
        disposable.add(disp)
    }

    /**
     * Skips characteristics whose type equals "w" exactly, or whose name is productCommands. A
     * type such as "rw" is still read, because this compares for equality rather than using
     * contains. Visible parameters are stored as text.
     */
    private fun setStringParamList(
        list: HashMap<String, String>,
        characteristic: VelnovikGattCharacteristic
    ) {

        val spec = velnovikPeripheral?.spec ?: throw Exception("Unable to get spec")
        val characteristicByUuid = spec.getCharacteristicByUuid(characteristic.uuid)
        var characteristicName = characteristicByUuid?.name
        val characteristicWithParams = spec.getCharacteristicByUuid(characteristic.uuid)
        if (
            characteristicWithParams?.type != strWrite &&
            characteristicWithParams?.name != strCommands &&
            characteristicWithParams?.type !== strWrite
        ) {
            val disp = connectionObservable
                .firstOrError()
                .flatMap { it.readCharacteristic(characteristic.uuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bs ->
                    val params = characteristicWithParams?.params
                    for (param: VelnovikGattParameter in params!!) {
                        updateIsShowParamValue(param)
                        // Finding the temperature parameter starts its notification stream. A
                        // tempMode of "0" blanks the stored temperature. If the temperature
                        // parameter arrives before tempMode is known, it is still stored, since
                        // the mode counts as not "0".
                        if (param.key == strTempMeas) {
                            setCharacteristicNotification()
                        } else if (param.key == strTempMode) {
                            val tempMode = spec.extractParameter(param, bs)
                            if (tempMode.toString() == "0") {
                                list[strTempMeas] = ""
                            }
                        }
                        if (!(param.key == strTempMeas && !shouldTempMeasBeProcessed())) {
                            if (param.isShow == true) {
                                val extractedParam = spec.extractParameter(param, bs)
                                list[param.key] = extractedParam.toString()
                            }
                        }
                    }
                }, { e ->
                    logError(
                        e,
                        "$characteristicName | ${characteristic.uuid} | ${characteristicWithParams?.type}"
                    )
                })
            disposable.add(disp)
        }
    }

    /**
     * Reads the characteristic once. For settings, it stores and broadcasts every visible
     * parameter whose string flag is false. For info, it does the same only for serialNumber.
     * Values come from getNumberValue, and each one also triggers broadcastParameterUpdate, which
     * stores the extracted form under the same key.
     */
    private fun setNumericParameterValue(
        characteristic: VelnovikGattCharacteristic,
        serviceName: String
    ) {

        val spec = velnovikPeripheral?.spec ?: throw Exception("Unable to get spec")
        val uuid = characteristic.uuid
        val characteristicWithParams = spec.getCharacteristicByUuid(uuid)

        if (characteristic.uuid != null) {
            val disp = connectionObservable
                .firstOrError()
                .flatMap { it.readCharacteristic(uuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bs ->
                    val params = characteristicWithParams?.params
                    for (param: VelnovikGattParameter in params!!) {
                        if (param.isShow == true) {
                            if (serviceName == strSettings) {
                                if (!param.string) {
                                    val value = getNumberValue(param, characteristicWithParams, bs)
                                    stringValues[param.key] = value.toString()
                                    broadcastParameterUpdate(
                                        ACTION_PARAM_DATA_AVAILABLE,
                                        uuid,
                                        bs,
                                        param
                                    )
                                }
                            } else if (serviceName == strInfo) {
                                if (param.key == strSerialNumber) {
                                    if (!param.string) {
                                        val value =
                                            getNumberValue(param, characteristicWithParams, bs)
                                        stringValues[param.key] = value.toString()
                                        broadcastParameterUpdate(
                                            ACTION_PARAM_DATA_AVAILABLE,
                                            uuid,
                                            bs,
                                            param
                                        )
                                    }
                                }
                            }
                        }
                    }
                }, { logError(it) })
            disposable.add(disp)
        }
    }

    /**
     * Has a side effect: it marks paired-device and serial number parameters as strings. After
     * that, numeric reads skip them until disconnect clears the flag. It returns the cached text,
     * or null when nothing has been read for that key.
     */
    fun getParamValue(param: VelnovikGattParameter): String? {
        val spec = velnovikPeripheral?.spec
        val characteristic = spec?.getCharacteristicWithParam(param)
        if (
            characteristic?.name == strPairedDevices1 ||
            characteristic?.name == strPairedDevices2
        ) {
            param.string = true
        }
        if (param.key == strSerialNumber) {
            param.string = true
        }
        return stringValues[param.key]
    }

    fun getMinValue(param: VelnovikGattParameter): Long? {
        return minValues[param.key]
    }

    fun getMaxValue(param: VelnovikGattParameter): Long? {
        return maxValues[param.key]
    }

    /**
     * Returns silently when the text cannot be converted, or when either characteristic is missing
     * or not writable. It checks no bounds. The cached characteristic value is patched with
     * replaceDataSlice and written whole. On success, it broadcasts the patched bytes as
     * ACTION_PARAM_WRITE_SUCCESS; a failure is only logged.
     */
    fun writeParameter(param: VelnovikGattParameter, value: String) {
        val charaWithParam = velnovikPeripheral?.spec?.getCharacteristicWithParam(param)
        val btCharaWithParam = getBtCharacteristic(charaWithParam)
        val bytesToInsertToChar = stringToByteArray(value, param) ?: return
        if (charaWithParam != null && btCharaWithParam != null) {
            if (charaWithParam.type.contains(strWrite)) {
                btCharaWithParam.value = replaceDataSlice(
                    param,
                    charaWithParam,
                    btCharaWithParam.value,
                    bytesToInsertToChar
                )
                val disp = connectionObservable
                    .firstOrError()
                    .flatMap {
                        it.writeCharacteristic(
                            charaWithParam.uuid,
                            btCharaWithParam.value,
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        broadcastParameterUpdate(
                            ACTION_PARAM_WRITE_SUCCESS, charaWithParam.uuid,
                            btCharaWithParam.value,
                            param
                        )
                    }, {
                        logError(it)
                    })
                disposable.add(disp)
            }
        }
    }

    /**
     * Checks bounds only when both min and max are known. For example, min 0, max 100 and value
     * 150 sends ACTION_PARAM_WRITE_FAIL and writes nothing. A missing characteristic returns with
     * no broadcast at all. On success, it broadcasts the bytes that writeCharacteristic emits.
     */
    fun writeParameter(param: VelnovikGattParameter, value: Int) {
        val minValue = getMinValue(param)
        val maxValue = getMaxValue(param)
        val charaWithParam = velnovikPeripheral?.spec?.getCharacteristicWithParam(param)
        charaWithParam?.params?.let {
            for (p in it) {
                p.length
            }
        }
        val btCharaWithParam = getBtCharacteristic(charaWithParam)
        val bytesToInsertToChar = intToByteArray(value, param)

        if (charaWithParam == null || btCharaWithParam == null)
            return

        if (minValue != null && maxValue != null) {
            if (value.toLong() < minValue || (value.toLong() > maxValue)) {
                broadcastUpdate(ACTION_PARAM_WRITE_FAIL)
                return
            }
        }

        if (charaWithParam.type.contains(strWrite)) {
            btCharaWithParam.value = replaceDataSlice(
                param,
                charaWithParam,
                btCharaWithParam.value,
                bytesToInsertToChar
            )
            val disp = connectionObservable
                .firstOrError()
                .flatMap {
                    it.writeCharacteristic(
                        charaWithParam.uuid,
                        btCharaWithParam.value,
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bytes ->
                    broadcastParameterUpdate(
                        ACTION_PARAM_WRITE_SUCCESS,
                        charaWithParam.uuid,
                        bytes,
                        param
                    )
                }, {
                    logError(it)
                })
            disposable.add(disp)
        }
    }

    /**
     * Peripherals with a type code below 10 get weekday and time-of-day fields patched into their
     * cached value. Code 10 or above gets a 4-byte seconds count. The !! throws if no time UUID is
     * registered or no peripheral is set, and a null payload throws inside the write.
     */
    private fun writeTimeCharacteristic() {
        val spec = velnovikPeripheral?.spec
        val timeCharacteristicWithParams =
            spec?.getCharacteristicByUuid(GattAttributes.getUuid(strTime)!!)

        var newByteArrayForTime: ByteArray? = byteArrayOf()

        if (velnovikPeripheral?.peripheralTypeCode!! < 10) {
            newByteArrayForTime =
                getByteArrayOlderPeripheralTime(timeCharacteristicWithParams)
        } else if (velnovikPeripheral?.peripheralTypeCode!! >= 10) {
            newByteArrayForTime = getByteArrayNewerPeripheralTime()
        }

        val disp = connectionObservable
            .firstOrError()
            .flatMap {
                it.writeCharacteristic(
                    timeCharacteristicWithParams?.uuid!!,
                    newByteArrayForTime!!
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                broadcastUpdate(ACTION_TIME_WRITE_SUCCESS)
            }, { logError(it) })
        disposable.add(disp)
    }

    /**
     * Converts Calendar's weekday, where Sunday is 1 and Saturday is 7, to ISO numbering: Sunday 1
     * becomes 7, Monday 2 becomes 1 and Saturday 7 becomes 6. Keys other than the four handled are
     * logged and left unchanged. It returns null when the characteristic was not discovered.
     */
    private fun getByteArrayOlderPeripheralTime(characteristic: VelnovikGattCharacteristic?): ByteArray? {
        val characteristicWithParams = getBtCharacteristic(characteristic)
        val now = Calendar.getInstance()
        val hours = now[Calendar.HOUR_OF_DAY]
        val minutes = now[Calendar.MINUTE]
        val seconds = now[Calendar.SECOND]
        var isoWeekday = now[Calendar.DAY_OF_WEEK] // SunDay == 1
        if (isoWeekday == 1) {
            isoWeekday = 7
        } else isoWeekday--

        if (characteristicWithParams != null && characteristic != null) {
            for (param in characteristic.params!!) {
                when (param.key) {
                    "isoWeekday" -> characteristicWithParams.value = replaceDataSlice(
                        param, characteristic, characteristicWithParams.value,
                        intToByteArray(isoWeekday, param)
                    )
                    "hours" -> characteristicWithParams.value = replaceDataSlice(
                        param, characteristic, characteristicWithParams.value,
                        intToByteArray(hours, param))
                    "minutes" -> characteristicWithParams.value = replaceDataSlice(
                        param, characteristic, characteristicWithParams.value,
                        intToByteArray(minutes, param))
                    "seconds" -> characteristicWithParams.value = replaceDataSlice(
                        param, characteristic, characteristicWithParams.value,
                        intToByteArray(seconds, param))
                    else -> {Log.d(strTime, "Param ${param.key} is not supported yet")}
                }
            }
        }
        
        return characteristicWithParams?.value
    }

    /**
     * Counts seconds from local midnight of the reference day to now, adding 3600 while daylight
     * saving time is in effect. For example, 1000 seconds past that midnight during summer time
     * gives 4600.
     */
    private fun getByteArrayNewerPeripheralTime(): ByteArray? {
        val epochBeginTimeInSEDT =
            LocalDate.parse(
                strBeginDateTimeForChar,
                DateTimeFormatter.ofPattern("dd-MM-yyyy")
            ).atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
        val epochTime = Calendar.getInstance().timeInMillis.div(1000)
        var epochTimeFix = epochTime
        if (isDaylightSavingsTime()) epochTimeFix = epochTime.plus(3600)
        val totalSeconds = (epochTimeFix - epochBeginTimeInSEDT).toInt()
        return int32ToByteArray(totalSeconds, false)
    }

    private fun isDaylightSavingsTime(): Boolean {
        val zoneId: ZoneId = ZoneId.systemDefault()
        val now: ZonedDateTime = ZonedDateTime.now()
        // Uses the device's default zone rules at the current instant, so the result follows the
        // phone's zone setting, not the peripheral's.
        return zoneId.rules.isDaylightSavings(now.toInstant())
    }

    /**
     * True only when the spec characteristic holding the parameter exists and its type contains
     * "w". This is the same test both writeParameter overloads apply.
     */
    fun isWritable(param: VelnovikGattParameter): Boolean {
        val charaWithParam = velnovikPeripheral?.spec?.getCharacteristicWithParam(param)
        return charaWithParam != null && charaWithParam.type.contains(strWrite)
    }

    /**
     * Searches the discovered services linearly and returns the first characteristic with a
     * matching UUID. It returns null before discovery or for a null argument. The same object is
     * returned every time, so value patches from earlier writes build up in it.
     */
    private fun getBtCharacteristic(characteristic: VelnovikGattCharacteristic?): BluetoothGattCharacteristic? {
        val btServices = services?.bluetoothGattServices
        if (btServices != null) {
            for (service in btServices) {
                for (char in service.characteristics) {
                    if (char.uuid == characteristic?.uuid) {
                        return char
                    }
                }
            }
        }
        return null
    }

    /**
     * Dispenser peripherals report success without any device traffic. For the rest, the password
     * and nonce characteristics are read, and the two results are paired with zipWith before
     * handleLogin runs. Callbacks are not moved to the main thread.
     */
    fun login(password: String) {
        val type = velnovikPeripheral?.spec?.type

        if (type == VelnovikPeripheralType.DISPENSER) {
            broadcastUpdate(ACTION_LOGIN_SUCCESS)
        } else {
            val passwordUUID = UUID.fromString(GattAttributes.PRODUCT_PASSWORD)
            val nonceUUID = UUID.fromString(GattAttributes.NONCE)
            val passwordObservable = connectionObservable.firstOrError().flatMap {
                it.readCharacteristic(passwordUUID)
            }
            val nonceObservable = connectionObservable.firstOrError().flatMap {
                it.readCharacteristic(nonceUUID)
            }

            val disp = passwordObservable.zipWith(
                nonceObservable,
                BiFunction<ByteArray, ByteArray, Pair<ByteArray, ByteArray>> { passwordValue, nonceValue ->
                    Pair(passwordValue, nonceValue)
                }
            ).subscribe({ (passwordValue, nonceValue) ->
                this.handleLogin(password, passwordValue, nonceValue)
            }, {
                logError(it!!)
            })

            disposable.add(disp)
        }
    }

    /**
     * Builds the answer with Crypto.encrypt from the entered password and the two values just
     * read. It writes the answer, then reads the nonce again, and checkLoginSuccess decides which
     * broadcast goes out. The !! throws when encrypt returns null.
     */
    private fun handleLogin(
        password: String,
        encryptedPassword: ByteArray,
        nonce: ByteArray
    ) {
        val passwordAnswer = Crypto.encrypt(password, encryptedPassword, nonce)
        val writePasswordUUID = UUID.fromString(GattAttributes.PRODUCT_PASSWORD)
        val nonceUUID = UUID.fromString(GattAttributes.NONCE)

        val disp = connectionObservable.firstOrError()
            .flatMap { connection ->
                connection.writeCharacteristic(writePasswordUUID, passwordAnswer!!)
                    .flatMap {
                        connection.readCharacteristic(nonceUUID)
                    }
            }
            .subscribe({ bs ->
                if (this.checkLoginSuccess(bs)) {
                    broadcastUpdate(ACTION_LOGIN_SUCCESS)
                } else {
                    broadcastUpdate(ACTION_LOGIN_FAIL)
                }
            }, { logError(it) })

        disposable.add(disp)
    }

    /**
     * Pads the text with leading zeros to 32 characters and keeps the first 32, then turns it into
     * bytes with byteArrayFromHexString. For example, "ABC" becomes 29 zeros followed by ABC, and
     * longer input is cut. Unlike login, nothing is read before the write.
     */
    fun globalLogin(password: String) {
        val type = velnovikPeripheral?.spec?.type

        if (type == VelnovikPeripheralType.DISPENSER) {
            broadcastUpdate(ACTION_LOGIN_SUCCESS)
        } else {
            val passwordStr = password.padStart(32, '0')
            val passwordByteArray = byteArrayFromHexString(
                passwordStr.slice(IntRange(0, 31))
            )
            val writePasswordUUID = UUID.fromString(GattAttributes.PRODUCT_PASSWORD)
            val nonceUUID = UUID.fromString(GattAttributes.NONCE)

            val disp = connectionObservable.firstOrError()
                .flatMap { connection ->
                    connection.writeCharacteristic(writePasswordUUID, passwordByteArray)
                        .flatMap {
                            connection.readCharacteristic(nonceUUID)
                        }
                }
                .subscribe({ bs ->
                    if (this.checkLoginSuccess(bs)) {
                        broadcastUpdate(ACTION_LOGIN_SUCCESS)
                    } else {
                        broadcastUpdate(ACTION_LOGIN_FAIL)
                    }
                }, { logError(it) })

            disposable.add(disp)
        }
    }

    /**
     * Writes Crypto.md5 of the new password to the second password characteristic, then judges the
     * result from the nonce in the same way as login.
     */
    fun changePassword(password: String) {
        val newPasswordMd5 = Crypto.md5(password)
        val writePasswordUUID = UUID.fromString(GattAttributes.PRODUCT_PASSWORD_2)
        val nonceUUID = UUID.fromString(GattAttributes.NONCE)

        val disp = connectionObservable.firstOrError()
            .flatMap { connection ->
                connection.writeCharacteristic(writePasswordUUID, newPasswordMd5)
                    .flatMap {
                        connection.readCharacteristic(nonceUUID)
                    }
            }
            .subscribe({ bs ->
                if (this.checkLoginSuccess(bs)) {
                    broadcastUpdate(ACTION_PASSWORD_CHANGE_SUCCESS)
                } else {
                    broadcastUpdate(ACTION_PASSWORD_CHANGE_FAIL)
                }
            }, { logError(it) })

        disposable.add(disp)
    }

    /**
     * Only type codes 10 through 14 accept custom commands; any other code, or no peripheral at
     * all, sends ACTION_COMMAND_FAIL. Text that parses as an Int, such as "42", goes through
     * intToByteArrayForCommand, and anything else goes through stringToByteArrayForCommand. A null
     * conversion result sends ACTION_CUSTOM_COMMAND_FAIL.
     */
    fun sendCustomCommand(command: Any) {
        val deviceType = velnovikPeripheral?.peripheralTypeCode
        if (deviceType != null && deviceType >= 10 && deviceType <= 14) {
            val commandUuid = UUID.fromString(GattAttributes.COMMAND)
            val byteCommand = if ((command.toString()).toIntOrNull() != null){
                intToByteArrayForCommand((command.toString() ).toInt())
            } else {
                stringToByteArrayForCommand((command.toString()))
            }

            if (byteCommand != null) {
                sendCommand(commandUuid, byteCommand)
            } else {
                handleCustomCommandFail()
            }
        } else {
            handleCustomCommandFail(strDeviceTypeFailure)
        }
    }

    /**
     * Any reason other than the device type one, including the empty default, is reported as
     * ACTION_CUSTOM_COMMAND_FAIL.
     */
    private fun handleCustomCommandFail(failReason: String = "") {
        if (failReason == strDeviceTypeFailure) {
            Log.d(TAG, "send command failed, no custom command for this device type")
            sendBroadcast(appIntent(ACTION_COMMAND_FAIL))
        } else {
            Log.d(TAG, "send command failed, given command too long / big")
            sendBroadcast(appIntent(ACTION_CUSTOM_COMMAND_FAIL))
        }
    }

    // Sends one of the predefined commands from CommandType
    fun sendTypedCommand(command: CommandType) {
        val commandUuid = UUID.fromString(GattAttributes.COMMAND)
        // The !! throws if CommandHelper has no byte for the command. The command goes out as a
        // single byte.
        val commandAsByteArray = byteArrayOf(CommandHelper.typeToByte[command]!!.toByte())

        sendCommand(commandUuid, commandAsByteArray)
    }

    /**
     * Writes the bytes once to the given command characteristic and sends ACTION_COMMAND_SUCCESS
     * or ACTION_COMMAND_FAIL. Callbacks run off the main thread.
     */
    private fun sendCommand(commandUuid: UUID, commandAsByteArray: ByteArray) {
        val disp = connectionObservable
            .firstOrError()
            .flatMap {
                it.writeCharacteristic(
                    commandUuid,
                    commandAsByteArray
                )
            }
            .subscribe({
                sendBroadcast(appIntent(ACTION_COMMAND_SUCCESS))
                Log.d(TAG, "send command was successful")
            }, {
                Log.d(TAG, "send command failed")
                sendBroadcast(appIntent(ACTION_COMMAND_FAIL))
                logError(it, "sendCommand")
            })
        disposable.add(disp)
    }

    private fun checkLoginSuccess(nonce: ByteArray): Boolean {
        // Success means the last byte is 0xFF. For an empty array, last() throws
        // NoSuchElementException.
        return nonce.last() == 255.toByte()
    }

    private fun triggerDisconnect() = disconnectTriggerSubject.onNext(Unit)

    /**
     * The custom program read runs on its own. Press values are read first, and the two pre-saved
     * program reads are nested in that callback so pressValues[0..2] exist when they run. Program
     * B yields two entries: uses from bytes 4–7 and hot water from bytes 16–19. Program C yields
     * the third entry and sends the data-available broadcast. Each 4-byte field is reversed before
     * ByteBuffer's big-endian read, so bytes 0A 00 00 00 give 10. The name is copied from the
     * cached productLocation string, not read here.
     */
    private fun readHydroData() {
        val pressValuesCharacteristic = velnovikPeripheral?.spec?.getCharacteristicByName("productParamA")
        val preSavedProgram1 = this.velnovikPeripheral?.spec?.getCharacteristicByName("productParamB")
        val preSavedProgram2 = this.velnovikPeripheral?.spec?.getCharacteristicByName("productParamC")
        val customProgram = this.velnovikPeripheral?.spec?.getCharacteristicByName("schedule")

        val dispCustomProgram = connectionObservable
            .firstOrError()
            .flatMap { it.readCharacteristic(customProgram!!.uuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs ->
                hydrotherapyData.customPrograms = readHydroProgram(bs)
            }, { logError(it) })
        disposable.add(dispCustomProgram)

        val dispPressValues = connectionObservable
            .firstOrError()
            .flatMap { it.readCharacteristic(pressValuesCharacteristic!!.uuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs ->
                val pressValues = readHydroPressValues(bs)
                // Emptied before the nested reads append, so repeated calls do not pile up
                // duplicate entries.
                hydrotherapyData.preSavedPrograms = listOf()
                val disposablePreSavedProgram1 = connectionObservable
                    .firstOrError()
                    .flatMap { it.readCharacteristic(preSavedProgram1!!.uuid) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bs ->
                        val uses = ByteBuffer.wrap(
                            bs.copyOfRange(4, 8).reversedArray()
                        ).int
                        hydrotherapyData.preSavedPrograms = hydrotherapyData.preSavedPrograms?.plus(
                            HydroPreSavedProgramData(
                                "hydroProgram_1",
                                pressValues[0],
                                uses
                            )
                        )
                        val hotWaterUsedInLitres = ByteBuffer.wrap(
                            bs.copyOfRange(16, 20).reversedArray()
                        ).int
                        hydrotherapyData.preSavedPrograms =
                            hydrotherapyData.preSavedPrograms?.plus(
                                HydroPreSavedProgramData(
                                    "hydroProgram_2",
                                    pressValues[1],
                                    hotWaterUsedInLitres
                                )
                            )
                    }, { logError(it) })
                disposable.add(disposablePreSavedProgram1)

                val disposablePreSavedProgram2 = connectionObservable
                    .firstOrError()
                    .flatMap { it.readCharacteristic(preSavedProgram2!!.uuid) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bs ->
                        val uses = ByteBuffer.wrap(
                            bs.copyOfRange(0, 4).reversedArray()
                        ).int
                        hydrotherapyData.preSavedPrograms = hydrotherapyData.preSavedPrograms?.plus(
                            HydroPreSavedProgramData(
                                "hydroProgram_3",
                                pressValues[2],
                                uses
                            )
                        )
                        broadcastUpdate(ACTION_HYDRO_THERAPY_DATA_AVAILABLE)
                        hydrotherapyData.name = stringValues["productLocation"]
                    }, { logError(it) })
                disposable.add(disposablePreSavedProgram2)
            }, { logError(it) })
        disposable.add(dispPressValues)
    }

    /**
     * Starts three independent writes (name, custom program, press values), each with its own
     * success handling. The !! throws if any of the three fields is null. Press values are taken
     * in preSavedPrograms order.
     */
    fun writeHydroData(hydrotherapyData: HydrotherapyData) {
        writeHydroName(hydrotherapyData.name!!)
        writeHydroProgram(hydrotherapyData.customPrograms!!)
        val pressValues: MutableList<Int> = mutableListOf()
        for (values in hydrotherapyData.preSavedPrograms!!) {
            pressValues.add(values.value)
        }
        writeHydroPressValues(pressValues)
    }

    /**
     * Each row is a 16-bit word. The top 6 bits are cold, the middle 6 are hot and the low 4 are
     * the repeat count. For example, 0x1453 gives cold 5, hot 5 and repeat 3. Rows where all three
     * are zero are dropped, so zero padding does not show up as programs. Row i starts at byte
     * i*2.
     */
    private fun readHydroProgram(data: ByteArray): MutableList<HydroCustomProgramRow> {
        val programs = mutableListOf<HydroCustomProgramRow>()
        for (i in 0..6) {
            val readProgramData = byteArrayTo16Int(
                data.copyOfRange(i * 2, data.size - 1), false
            )

            val cold = (readProgramData and 0xFC00).shr(10)
            val hot = (readProgramData and 0x03F0).shr(4)
            val doRepeat = readProgramData and 0x000F

            if (cold != 0 || hot != 0 || doRepeat != 0) {
                programs.add(HydroCustomProgramRow(cold, hot, doRepeat))
            }
        }
        return programs
    }

    // The data is written over data with differing rows, if it shrinks. We need to add empty rows
    private fun writeHydroProgram(rows: List<HydroCustomProgramRow>) {
        val customProgram =
            this.velnovikPeripheral?.spec?.getCharacteristicByName("schedule")
        var bytesFromData = byteArrayOf()

        if (rows.size > 6) throw Error("Max size of hydrotherapy custom programs is 6")

        for (row in rows) {
            val byteToAdd = ((row.cold shl 10) and 0xFC00
                or ((row.hot shl 4) and 0x03F0)
                    or (row.doRepeat and 0x000F)).toShort()
            bytesFromData = bytesFromData + byteToAdd.int16ToByteArray(false)
        }

        while (bytesFromData.size < 14) bytesFromData += 0.toByte()

        readHydroProgram(bytesFromData)

        val dispCustomProgram = connectionObservable
            .firstOrError()
            .flatMap { it.writeCharacteristic(customProgram!!.uuid, bytesFromData) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hydrotherapyData.customPrograms = rows
                broadcastUpdate(ACTION_HYDRO_THERAPY_WRITE_SUCCESS)
            }, { logError(it) })
        disposable.add(dispCustomProgram)
    }

    /**
     * Takes one byte each at offsets 0, 2 and 4, so the data must be at least 5 bytes long.
     */
    private fun readHydroPressValues(data: ByteArray): MutableList<Int> {
        val pressValues = mutableListOf<Int>()
        // Each pressValue is 1 byte long
        pressValues.add(byteArrayTo16Int(data.copyOfRange(0, 1), false))
        pressValues.add(byteArrayTo16Int(data.copyOfRange(2, 3), false))
        pressValues.add(byteArrayTo16Int(data.copyOfRange(4, 5), false))
        return pressValues
    }

    /**
     * More than three values returns silently. Each value becomes a 2-byte word, so three values
     * fill bytes 0–5 of the cached characteristic value. Nothing is written when the
     * characteristic was not discovered. A successful write updates the stored values but sends no
     * broadcast.
     */
    private fun writeHydroPressValues(values: MutableList<Int>) {
        if (values.size > 3) return

        val productParamA =
            this.velnovikPeripheral?.spec?.getCharacteristicByName("productParamA")
        val productParamAWithBytes = getBtCharacteristic(productParamA)
        var pressValuesAsByteArray = byteArrayOf()

        for (value in values) {
            pressValuesAsByteArray += value.toShort().int16ToByteArray(false)
        }

        if (productParamAWithBytes != null) {
            val bytesToInsertToChar = replaceDataSlice(
                IntRange(0, 5),
                productParamAWithBytes.value, pressValuesAsByteArray
            )!!

            val dispHydro = connectionObservable
                .firstOrError()
                .flatMap {
                    it.writeCharacteristic(
                        productParamA!!.uuid,
                        bytesToInsertToChar
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    for (i in 0..2) {
                        this.hydrotherapyData.preSavedPrograms?.get(i)?.value = values[i]
                    }
                }, { logError(it) })
            disposable.add(dispHydro)
        }
    }

    /**
     * Names whose byte form is longer than 15 bytes are ignored silently. Shorter names are padded
     * with zero bytes to 15; "Pool" becomes 4 text bytes and 11 zeros. They are placed at bytes
     * 0–14 of the cached value, written, and announced with ACTION_HYDRO_THERAPY_WRITE_SUCCESS.
     */
    private fun writeHydroName(name: String) {
        val hydroName =
            this.velnovikPeripheral?.spec?.getCharacteristicByName("productLocation")
        val hydroNameWithBytes = getBtCharacteristic(hydroName)
        var bytesToInsertToChar = byteArrayOf()
        if (name.toByteArray().size in 0..15) {
            bytesToInsertToChar = bytesToInsertToChar + name.toByteArray()
            while (bytesToInsertToChar.size < 15)
                bytesToInsertToChar += 0.toByte()

            if (hydroNameWithBytes != null) {
                val bytesToCommand = replaceDataSlice(
                    IntRange(0, 14),
                    hydroNameWithBytes.value,
                    bytesToInsertToChar
                )!!

                val dispHydroName = connectionObservable
                    .firstOrError()
                    .flatMap {
                        it.writeCharacteristic(
                            hydroName!!.uuid,
                            bytesToCommand
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hydrotherapyData.name = name
                        broadcastUpdate(ACTION_HYDRO_THERAPY_WRITE_SUCCESS)
                    }, { logError(it) })
                disposable.add(dispHydroName)
            }
        }
    }

    /**
     * Clears the earlier rows, sets readLogs, and writes the RESET_LOG command. Only type code 10
     * or above then starts the read chain. The !! throws if no peripheral is set. A failed reset
     * sends ACTION_COMMAND_FAIL.
     */
    fun startReadingLogs() {
        val commandUuid = UUID.fromString(GattAttributes.COMMAND)
        val commandAsByteArray = byteArrayOf(
            CommandHelper.typeToByte[CommandType.RESET_LOG]!!.toByte()
        )
        logRows = listOf()
        readLogs = true

        val disposableLogsReset = connectionObservable
            .firstOrError()
            .flatMap {
                it.writeCharacteristic(
                    commandUuid,
                    commandAsByteArray
                )
            }
            .subscribe({
                if (velnovikPeripheral?.peripheralTypeCode!! >= 10)
                    readLog()
            }, {
                sendBroadcast(appIntent(ACTION_COMMAND_FAIL))
                logError(it)
            })
        disposable.add(disposableLogsReset)
    }

    fun stopReadingLogs() {
        // Takes effect when the next row arrives. That row is still kept and broadcast before
        // ACTION_LOG_ROWS_READ_STOP is sent.
        readLogs = false
    }

    /**
     * Each read yields one row taken from fixed offsets in at least 20 bytes. Bytes 0–1 hold
     * downCount, 2–5 the time stamp, byte 6 the action, 7–8 the duration, and the rest hold six
     * parameters, the last one 1 byte wide. While downCount is above zero and reading is still on,
     * the next read starts, so a downCount of 2 asks for another row. Zero ends with
     * ACTION_LOG_ROWS_READ. Every read adds a new entry to the disposable set.
     */
    private fun readLog() {
        val log =
            this.velnovikPeripheral?.spec?.getCharacteristicByName("logParams")

        val dispLog = connectionObservable
            .firstOrError()
            .flatMap { it.readCharacteristic(log!!.uuid) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bs ->
                val row = VelnovikLogRow()
                row.downCount = byteArrayTo16Int(bs.copyOfRange(0, 2), true)
                row.timeStamp = byteArrayToDate(bs.copyOfRange(2, 6), false)
                row.action = byteArrayTo16Int(bs.copyOfRange(6, 7), false)
                row.duration = byteArrayTo16Int(bs.copyOfRange(7, 9), true)
                row.param1 = byteArrayTo16Int(bs.copyOfRange(9, 11), true)
                row.param2 = byteArrayTo16Int(bs.copyOfRange(11, 13), true)
                row.param3 = byteArrayTo16Int(bs.copyOfRange(13, 15), true)
                row.param4 = byteArrayTo16Int(bs.copyOfRange(15, 17), true)
                row.param5 = byteArrayTo16Int(bs.copyOfRange(17, 19), false)
                row.param6 = byteArrayTo16Int(bs.copyOfRange(19, 20), false)

                this.logRows = this.logRows + row
                this.broadcastLogRowUpdate(row)
                if (row.downCount > 0) {
                    if (readLogs) {
                        this.readLog()
                    } else {
                        sendBroadcast(appIntent(ACTION_LOG_ROWS_READ_STOP))
                    }
                } else {
                    broadcastUpdate(ACTION_LOG_ROWS_READ)
                }
            }, { logError(it) })
        disposable.add(dispLog)
    }

    /**
     * Action and extra names for the broadcasts. Receivers must register with these constants,
     * because some string values differ from the constant names.
     */
    companion object {
        /**
         * Log tag, taken from the class's simple name.
         */
        val TAG: String? = VelnovikService::class.simpleName
        const val ACTION_GATT_CONNECTED =
            "fi.velnovik.taelekblelibrary.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED =
            "fi.velnovik.taelekblelibrary.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED =
            "fi.velnovik.taelekblelibrary.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_NOTIFICATION_DATA_AVAILABLE =
            "fi.velnovik.taeleklibrary.ACTION_NOTIFICATION_DATA_AVAILABLE"
        const val ACTION_DATA_AVAILABLE =
            "fi.velnovik.taelekblelibrary.ACTION_DATA_AVAILABLE"
        const val ACTION_PARAM_DATA_AVAILABLE =
            "fi.velnovik.taelekblelibrary.ACTION_PARAM_DATA_AVAILABLE"
        const val ACTION_PARAM_WRITE_SUCCESS =
            "fi.velnovik.taelekblelibrary.ACTION_PARAM_WRITE_SUCCESS"
        const val ACTION_PARAM_WRITE_FAIL =
            "fi.velnovik.taelekblelibrary.ACTION_PARAM_WRITE_FAIL"
        /**
         * Its value contains ACTION_PARAM_TIME_WRITE_SUCCESS rather than the constant's own name,
         * so filters must use the constant.
         */
        const val ACTION_TIME_WRITE_SUCCESS =
            "fi.velnovik.taelekblelibrary.ACTION_PARAM_TIME_WRITE_SUCCESS"
        const val ACTION_PASSWORD_CHANGE_SUCCESS =
            "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS"
        const val ACTION_PASSWORD_CHANGE_FAIL =
            "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL"
        const val ACTION_LOGIN_SUCCESS =
            "fi.velnovik.taelekblelibrary.ACTION_LOGIN_SUCCESS"
        const val ACTION_LOGIN_PENDING =
            "fi.velnovik.taelekblelibrary.ACTION_LOGIN_PENDING"
        const val ACTION_LOGIN_FAIL =
            "fi.velnovik.taelekblelibrary.ACTION_LOGIN_FAIL"
        const val ACTION_COMMAND_SUCCESS =
            "fi.velnovik.taelekblelibrary.ACTION_COMMAND_SUCCESS"
        const val ACTION_COMMAND_FAIL =
            "fi.velnovik.taelekblelibrary.ACTION_COMMAND_FAIL"
        const val ACTION_CUSTOM_COMMAND_FAIL =
            "fi.velnovik.taelekblelibrary.ACTION_CUSTOM_COMMAND_FAIL"
        const val ACTION_HYDRO_THERAPY_DATA_AVAILABLE =
            "fi.velnovik.taelekblelibrary.ACTION_HYDRO_THERAPY_DATA_AVAILABLE"
        const val ACTION_HYDRO_THERAPY_WRITE_SUCCESS =
            "fi.velnovik.taelekblelibrary.ACTION_HYDRO_THERAPY_WRITE_SUCCESS"
        const val EXTRA_DATA =
            "fi.velnovik.taelekblelibrary.EXTRA_DATA"
        /**
         * Holds either a key-to-string HashMap (from broadcastCharacteristicUpdate) or a single
         * String (from broadcastParameterUpdate), depending on the sender.
         */
        const val EXTRA_PARAM_DATA =
            "fi.velnovik.taelekblelibrary.EXTRA_PARAM_DATA"
        const val ACTION_LOG_ROWS_READ =
            "fi.velnovik.taelekblelibrary.ACTION_LOG_ROWS_READ"
        const val ACTION_LOG_ROWS_READ_STOP =
            "fi.velnovik.taelekblelibrary.ACTION_LOG_ROWS_READ_STOP"
        const val ACTION_LOG_ROW_AVAILABLE =
            "fi.velnovik.taelekblelibrary.ACTION_LOG_ROW_AVAILABLE"
        const val EXTRA_LOG_ROW_DATA =
            "fi.velnovik.taelekblelibrary.EXTRA_LOG_ROW_DATA"
    }
}
