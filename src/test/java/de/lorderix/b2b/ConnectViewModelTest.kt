/*
 * Runs the connect view model against a basin peripheral without any radio traffic. The BLE spec
 * is parsed from the inline JSON, and the service is preloaded with the parameter lists and read
 * values it would hold after discovery. Setup creates the view model, collects its one-shot
 * messages and waits for the layouts. It then marks the link as connected, loads the device and
 * polls until the config list fills. The tests check the filtered detail and config lists, presets
 * persisted in ObjectBox, and report text per report class. Each test closes the ObjectBox store
 * afterwards.
 */
package de.lorderix.b2b

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectReportClass
import de.lorderix.b2b.model.ConnectionState
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.viewmodel.ConnectViewModel
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikPeripheralType
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.spec.FullBleSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Device details and configs of a basin (type 10) built from the layout asset, with the values a
 * connected service holds; the device link itself is the service's broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectViewModelTest {
    /**
     * The Robolectric application; both the Bluetooth lookup and the view model use it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var service: VelnovikService
    private lateinit var peripheral: VelnovikPeripheral
    private lateinit var vm: ConnectViewModel
    /**
     * Filled by the observer registered in setup, so it holds every message the view model
     * emitted; the report helper clears it so an earlier intent can't satisfy the next wait.
     */
    private val messages = mutableListOf<Message>()

    /**
     * Builds one parameter object; extra is spliced in right after the length and so must start
     * with a comma, e.g. param("temperatureMeas", 2) gives {"key": "temperatureMeas", "length": 2
     * }.
     */
    private fun param(key: String, length: Int = 1, extra: String = "") = """{"key": "$key", "length": $length $extra}"""

    /**
     * Two services, each with one characteristic: info is read-only ("r") and settings is
     * read-write ("rw"); the 0.1 factor on autoFlushDuration is what turns the held "300 s" into
     * the 30.0 the tests expect.
     */
    private val spec = """[
        {"uuid": "2be32db1-5f6b-4cbd-8803-38d6dfb16490", "name": "info", "characteristics": [
          {"uuid": "2be32db1-5f6b-4cbd-8813-38d6dfb16490", "name": "info", "type": "r", "params": [
            ${param("deviceType")}, ${param("serialNumber", 8, ", \"string\": true")}, ${param("productLocation", 10, ", \"string\": true")},
            ${param("temperatureMeas", 2)}, ${param("valveState")}, ${param("batteryType")}, ${param("sensorErrorFlag")}]}]},
        {"uuid": "2be32db1-5f6b-5bd8-8033-8d6dfb164900", "name": "settings", "characteristics": [
          {"uuid": "2be32db1-5f6b-5bd8-8133-8d6dfb164900", "name": "settings", "type": "rw", "params": [
            ${param("salesLevel")}, ${param("operationMode")}, ${param("calendarUse")}, ${param("autoFlushMode")},
            ${param("autoFlushDuration", 2, ", \"factor\": 0.1, \"unit\": \"s\"")}, ${param("autoFlushInterval", 2, ", \"unit\": \"h\"")},
            ${param("hospModeDelay")}]}]}]"""

    @Before
    fun connectAndLoad() {
        // The JSON is parsed from a byte stream and the part for the BASIN_V2 type is taken; the
        // service names "info" and "settings" looked up below must match the spec.
        val bleSpec = FullBleSpec(spec.byteInputStream()).getSpecForPeripheralType(VelnovikPeripheralType.BASIN_V2)
        // Robolectric's adapter hands out a remote device for any well-formed address; nothing is
        // connected.
        val device = context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("00:11:22:33:44:55")
        // The same peripheral object is given to the view model and to every loadDevice and report
        // call.
        peripheral = VelnovikPeripheral(device, 10, bleSpec, 80, 0, "Hall", 10)
        // create() runs the service's onCreate before its fields are overwritten below.
        service = Robolectric.buildService(VelnovikService::class.java).create().get()
        // What the service holds after discovering the device's services.
        service.infoParams = bleSpec.services.first { it.name == "info" }.characteristics.flatMap { it.params.orEmpty() }
        // Settings parameters are flattened the same way; orEmpty keeps a characteristic without
        // params from failing the flatMap.
        service.settingsParams = bleSpec.services.first { it.name == "settings" }.characteristics.flatMap { it.params.orEmpty() }
        // Keyed by parameter key, as the values arrive from the device; the trailing space in
        // "AB123 " is expected to show as "AB123", and "300 s" as 30.0.
        service.stringValues = hashMapOf(
            "deviceType" to "10", "serialNumber" to "AB123 ", "productLocation" to "Hall", "temperatureMeas" to "21",
            "valveState" to "0", "batteryType" to "1", "sensorErrorFlag" to "0", "salesLevel" to "0", "operationMode" to "0",
            "calendarUse" to "0", "autoFlushMode" to "1", "autoFlushDuration" to "300 s", "autoFlushInterval" to "24 h",
            "hospModeDelay" to "5"
        )
        // The view model loads its layouts asynchronously after construction, hence the wait two
        // lines on.
        vm = ConnectViewModel(context)
        // observeForever needs no lifecycle owner; events already handled come back as null and
        // are skipped.
        vm.messageEvents.observeForever { it.getContentIfNotHandled()?.let { m -> messages += m } }
        // loadDevice builds its lists from these layouts, so it must not run before they exist.
        waitFor("layouts") { vm.deviceLayouts != null }
        // Connected as after the service reported the time written on connecting; no device answers here.
        vm.velnovikPeripheral = peripheral
        // Set directly on the backing state so the view model treats the device as connected
        // without a real connection.
        vm._connectionState.value = ConnectionState.Connected
        vm.loadDevice(service, peripheral, false)
        // The config list starts with a header, so more than one item means values have been
        // filled in.
        waitFor("device details") { vm.deviceConfigs.value.orEmpty().size > 1 }
    }

    @After
    fun closeStore() = ObjectBox.boxStore.close()

    /**
     * Polls for up to 10 s. Each round idles the main looper so posted LiveData updates run,
     * checks the condition, then sleeps 20 ms to let background threads progress. On timeout it
     * fails with a message naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Value items become "key=value" and all others their class name, e.g. an IntValue for
     * autoFlushMode with 1 gives "autoFlushMode=1"; a null list gives an empty one.
     */
    private fun shown(list: List<ConnectListItem>?) =
        list.orEmpty().map { if (it is ConnectListItem.Value<*>) "${it.key}=${it.value}" else it::class.simpleName }

    private fun configs() = vm.deviceConfigs.value.orEmpty()

    @Test
    fun layoutBuildsItemsAndConditionsFilterThem() {
        // Layout items whose parameters the device lacks (weekly calendar, help) are left out or kept as buttons.
        assertEquals(
            listOf("Header", "deviceType=10", "serialNumber=AB123", "productLocation=Hall", "temperatureMeas=21",
                "valveState=0", "batteryType=1", "sensorErrorFlag=0", "salesLevel=0", "HelpButton"),
            shown(vm.deviceDetails.value)
        )
        // Mode 1 shows duration and interval; hospModeDelay is Hidden; the factor scales the duration.
        assertEquals(
            listOf("Header", "productLocation=Hall", "operationMode=0", "calendarUse=0", "autoFlushMode=1",
                "autoFlushDuration=30.0", "autoFlushInterval=24"),
            shown(configs())
        )
        // copy makes a new item with the new value; applyConfig is given that rather than a
        // changed original.
        val mode = configs().first { it.key == "autoFlushMode" } as ConnectListItem.IntValue
        vm.applyConfig(mode.copy(value = 2))
        // With autoFlushMode 2 the interval no longer passes its condition and drops out of the
        // list.
        waitFor("filtered configs") { configs().none { it.key == "autoFlushInterval" } }
        // One config now differs from the loaded values.
        assertTrue(vm.hasChangedConfigs())
        assertFalse(vm.isPDFReportAvailable())
    }

    @Test
    fun presetIsSavedAppliedAndDeleted() {
        // Saves the current config values under the name; the saving finishes asynchronously.
        vm.createPreset("Night")
        // Waits for both the stored preset and the Preset header that then leads the config list.
        waitFor("preset") { vm.presets.value.orEmpty().size == 1 && configs()[0] is ConnectListItem.Preset }
        val preset = vm.presets.value!![0]
        // Read back from the box of the preset's own class, so the check sees what was persisted,
        // not the in-memory list.
        val stored = ObjectBox.boxStore.boxFor(preset.javaClass).get(preset.id)
        assertEquals(1, stored.items.first { it.key == "autoFlushMode" }.intValue)
        // Differs from "Night" only in case; the expected snackbar shows the name counts as taken
        // regardless of case.
        vm.createPreset("NIGHT")
        waitFor("duplicate name note") { messages.any { it is Message.Snackbar } }

        val mode = configs().first { it.key == "autoFlushMode" } as ConnectListItem.IntValue
        vm.applyConfig(mode.copy(value = 2))
        waitFor("changed mode") { configs().none { it.key == "autoFlushInterval" } }
        // Applying the preset restores autoFlushMode 1, which brings autoFlushInterval back.
        vm.applyPreset(preset)
        waitFor("preset values") { configs().any { it.key == "autoFlushInterval" } }
        assertEquals(ConnectListItem.Preset("Night"), configs()[0])

        // Deleting removes both the stored entity and the Preset header from the configs.
        vm.deletePresets(listOf(preset))
        waitFor("no preset header") { configs()[0] !is ConnectListItem.Preset }
        assertEquals(0, ObjectBox.boxStore.boxFor(preset.javaClass).count())
    }

    @Test
    fun reportCollectsTheValuesOfTheChosenClass() {
        // Clears old messages, asks for the report and returns the text of the share intent the
        // view model emits.
        fun report(reportClass: ConnectReportClass): String {
            messages.clear()
            vm.sendReportAsIntent(service, peripheral, reportClass)
            waitFor("report") { messages.any { it is Message.Intent } }
            return messages.filterIsInstance<Message.Intent>()[0].intent.getStringExtra(Intent.EXTRA_TEXT)!!
        }
        val low = report(ConnectReportClass.LOW)
        // LOW has both section headers and the serial number, tab-separated and with the trailing
        // space trimmed.
        assertTrue(low, low.contains("=== Device ===\n") && low.contains("=== Settings ===\n") && low.contains("Serial number:\tAB123\n"))
        // Battery type and the flush settings are left out at the LOW class.
        assertFalse(low, low.contains("Battery type") || low.contains("Automatic flush"))
        val intermediate = report(ConnectReportClass.INTERMEDIATE)
        // INTERMEDIATE adds them; the duration shows the factor applied (300 × 0.1 = 30.0) and its
        // unit.
        assertTrue(intermediate, intermediate.contains("Battery type") && intermediate.contains("Automatic flush duration:\t30.0 s"))
        assertFalse(intermediate, intermediate.contains("Use calendar"))
        // HIGH lists every config and adds the log table (no rows: no device answers here).
        val high = report(ConnectReportClass.HIGH)
        assertTrue(high, high.contains("Use calendar:\t") && high.contains("=== Logs ===\n"))
    }
}
