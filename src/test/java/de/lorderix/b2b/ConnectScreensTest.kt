/*
 * Drives the Connect tab through the running app: each test prepares the host through AndroidHost,
 * launches from the launcher intent and opens the Connect screen with Bluetooth permissions
 * granted and the adapter enabled. The scan test reads the active LE scan from the scanner shadow
 * and stops it through the toolbar menu. The details tests hand a peripheral built from an inline
 * spec to the details screen, then play the valve through the device and GATT shadows: a failed
 * link, or a working one whose services supply the values shown and record the command bytes
 * written.
 */
package de.lorderix.b2b

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import de.lorderix.b2b.AndroidHost.screen
import de.lorderix.b2b.AndroidHost.waitFor
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.fragment.ConnectDetailsFragment
import de.lorderix.b2b.fragment.ConnectDevicesFragment
import de.lorderix.b2b.fragment.WebViewFragment
import fi.velnovik.taelekblelibrary.GattAttributes
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikPeripheralType
import fi.velnovik.taelekblelibrary.spec.FullBleSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID

/** The Connect tab's scan and device details, through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
class ConnectScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AndroidHost.prepare()

    /**
     * Closes the ObjectBox store the launched app opened.
     */
    @After
    fun tearDown() = ObjectBox.boxStore.close()

    /**
     * Looked up anew on each use, from the application's BluetoothManager.
     */
    private val adapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter

    private fun openConnectTab(): FragmentActivity {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        // Written before launch, so the app reads appFirstRun false and the B2C profile when it
        // starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appFirstRun", false).putString("profile", "B2C").apply()
        val activity = AndroidHost.launch().get()
        // The Connect screen appears later on the main looper, so it is polled.
        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        waitFor("Connect screen") { activity.screen() is ConnectDevicesFragment }
        return activity
    }

    /**
     * Opens a type-10 valve's details as its row in the device list does, and waits for the app's link attempt. The
     * device specs are hidden resources that this build lacks, so the device comes with the services given here.
     */
    private fun openDetails(activity: FragmentActivity, services: String): ShadowBluetoothDevice {
        val spec = FullBleSpec(services.byteInputStream()).getSpecForPeripheralType(VelnovikPeripheralType.BASIN_V2)
        // The same address is used below to find the shadow device the app connects to.
        val device = VelnovikPeripheral(adapter.getRemoteDevice("00:11:22:33:44:55"), 10, spec, 80, 0, "Hall", 10)
        (activity.screen() as ConnectDevicesFragment).goToFragment(ConnectDetailsFragment(), device)
        waitFor("details screen") { activity.screen() is ConnectDetailsFragment }
        val link = shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55"))
        // bluetoothGatts fills once the app calls connectGatt on the device.
        waitFor("link attempt") { link.bluetoothGatts.isNotEmpty() }
        return link
    }

    @Test
    fun connectTabScansForTheBrandNamesUntilTheMenuStopsIt() {
        val activity = openConnectTab()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        waitFor("scan") { scanner.activeScans.isNotEmpty() }
        // The test expects one filter per device name, these five in this order.
        assertEquals(listOf("ORAS", "CYPRESS", "oras", "cypress", "velnovik_OTA"), scanner.activeScans[0].scanFilters().map { it.deviceName })
        val menu = activity.findViewById<Toolbar>(R.id.tbPrimary)!!.menu
        // The toolbar item reads stop while a scan runs.
        waitFor("stop item") { menu.findItem(R.id.action_scan).title == app.getString(R.string.connect_toolbar_stop) }

        // performIdentifierAction returns true when the item's action was handled.
        assertTrue(menu.performIdentifierAction(R.id.action_scan, 0))
        waitFor("scan stopped") { scanner.activeScans.isEmpty() }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list's first row becomes the no-results row once the scan has stopped without
        // finding anything.
        waitFor("no results row") {
            (list.getChildAt(0)?.findViewById<TextView>(R.id.textView4))?.text == app.getString(R.string.connect_device_no_results)
        }
        // The item then offers a reload instead.
        waitFor("reload item") { menu.findItem(R.id.action_scan).title == app.getString(R.string.connect_toolbar_reload) }
    }

    @Test
    fun deviceDetailsTryTheLinkAndOfferARetryOrTheWayBack() {
        val activity = openConnectTab()
        val link = openDetails(activity, """[{"uuid": "2be32db1-5f6b-4cbd-8803-38d6dfb16490", "name": "info", "characteristics": []}]""")
        // The valve drops the link: the screen asks whether to try again.
        link.simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED)
        // The dialog is shown later on the main looper, so the latest dialog is polled until it
        // shows.
        waitFor("connection error") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.connect_connection_error), dialog.findViewById<TextView>(R.id.content)!!.text.toString())
        // Cancel leaves the details for the device list instead of trying the link again.
        dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
        waitFor("devices screen") { activity.screen() is ConnectDevicesFragment }
    }

    @Test
    fun deviceDetailsShowTheValvesValuesSendItsCommandsAndOpenItsHelp() {
        val activity = openConnectTab()
        val info = "2be32db1-5f6b-4cbd-8813-38d6dfb16490"
        val settings = "2be32db1-5f6b-5bd8-8133-8d6dfb164900"
        // The spec names an info characteristic with deviceType, a 4-byte productLocation and
        // valveState, a read-write settings characteristic and the time characteristic.
        val link = openDetails(activity, """[
            {"uuid": "2be32db1-5f6b-4cbd-8803-38d6dfb16490", "name": "info", "characteristics": [
              {"uuid": "$info", "name": "info", "type": "r", "params": [
                {"key": "deviceType", "length": 1}, {"key": "productLocation", "length": 4, "string": true}, {"key": "valveState", "length": 1}]}]},
            {"uuid": "2be32db1-5f6b-5bd8-8033-8d6dfb164900", "name": "settings", "characteristics": [
              {"uuid": "$settings", "name": "settings", "type": "rw", "params": [{"key": "autoFlushMode", "length": 1}]},
              {"uuid": "${GattAttributes.TIME}", "name": "time", "type": "w", "params": [{"key": "time", "length": 4}]}]}]""")
        // The valve: its GATT services answer reads and writes through Robolectric's shadows.
        fun service(uuid: String, vararg chars: Pair<String, ByteArray>) = BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            chars.forEach { (c, value) ->
                addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(c),
                    BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply { setValue(value) })
            }
        }
        val gatt = shadowOf(link.bluetoothGatts[0])
        // The info value is 10, "Hall" and 0, laid out to match the info characteristic's 1, 4 and
        // 1 bytes.
        gatt.addDiscoverableService(service("2be32db1-5f6b-4cbd-8803-38d6dfb16490", info to byteArrayOf(10) + "Hall".toByteArray() + byteArrayOf(0)))
        // The settings service also carries the COMMAND characteristic, which the spec does not
        // list, to take the command write below.
        gatt.addDiscoverableService(service("2be32db1-5f6b-5bd8-8033-8d6dfb164900", settings to byteArrayOf(1),
            GattAttributes.TIME to ByteArray(4), GattAttributes.COMMAND to ByteArray(1)))
        // A successful connected state lets the app go on to discover the services added above.
        link.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Only rows laid out at the time count, and rows without a value field are skipped.
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTechValue)?.text?.toString() }
        waitFor("device values") { rows().isNotEmpty() }
        // Device type 10 shows as the connect_device_10 text, and valve state 0 as Closed.
        assertEquals(listOf(app.getString(R.string.connect_device_10), "Hall", "Closed"), rows().take(3))

        activity.findViewById<View>(R.id.btnOpen)!!.performClick()
        // The open button writes the single byte 0x62, the byte the library maps to
        // CommandType.OPEN.
        waitFor("open command") { gatt.latestWrittenBytes?.contentEquals(byteArrayOf(0x62)) == true }

        list.findViewById<View>(R.id.btnHelp)!!.performClick()
        waitFor("help page") { activity.screen() is WebViewFragment }
        // The help address is base_url plus a page named for the device type, 10.
        assertEquals(app.getString(R.string.base_url) + "help/connect_10.html", activity.screen()!!.arguments!!.getString("url"))
    }
}
