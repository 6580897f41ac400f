/*
 * Exercises the BLE library directly, without screens: byte and hex helpers, a FullBleSpec parsed
 * from inline JSON and narrowed per peripheral type, the fixed command bytes, the service's
 * refusal of a custom command with no peripheral, and JSRunner evaluating an encrypt function from
 * script text. Each check feeds literal inputs and compares exact bytes, strings or nulls.
 */
package de.lorderix.b2b

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import de.lorderix.b2b.backend.ObjectBox
import fi.velnovik.taelekblelibrary.CommandHelper
import fi.velnovik.taelekblelibrary.CommandType
import fi.velnovik.taelekblelibrary.Crypto
import fi.velnovik.taelekblelibrary.JSRunner
import fi.velnovik.taelekblelibrary.VelnovikPeripheralType
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.spec.FullBleSpec
import fi.velnovik.taelekblelibrary.util.byteArrayFromHexString
import fi.velnovik.taelekblelibrary.util.byteArrayTo16Int
import fi.velnovik.taelekblelibrary.util.int16ToByteArray
import fi.velnovik.taelekblelibrary.util.int32ToByteArray
import fi.velnovik.taelekblelibrary.util.intToByteArrayForCommand
import fi.velnovik.taelekblelibrary.util.replaceDataSlice
import fi.velnovik.taelekblelibrary.util.stringToByteArray
import fi.velnovik.taelekblelibrary.util.stringToByteArrayForCommand
import fi.velnovik.taelekblelibrary.util.toHexString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The BLE library's own rules: byte conversions, spec parsing, commands and the password script. */
@RunWith(RobolectricTestRunner::class)
class ConnectLibraryTest {
    @After
    fun closeStore() = ObjectBox.boxStore.close()

    /**
     * One characteristic with four parameters: autoFlushDuration carries alternatives, one tagged
     * for basin types without big-endian order, and showerOnly is limited to shower types, so the
     * narrowed specs differ by type.
     */
    private val specJson = """
        {"services": [{"uuid": "2be32db1-5f6b-5bd8-8033-8d6dfb164900", "name": "Settings", "characteristics": [
          {"uuid": "2be32db1-5f6b-5bd8-8133-8d6dfb164900", "name": "flush", "type": "rw", "params": [
            {"key": "autoFlushMode", "length": 1},
            {"key": "autoFlushDuration", "length": 2, "isBigEndian": true, "unit": "s",
             "alternatives": [{"key": "autoFlushDuration", "length": 2, "types": ["basin"]},
                              {"key": "autoFlushDuration", "length": 2, "isBigEndian": true, "unit": "s"}]},
            {"key": "showerOnly", "length": 1, "types": ["shower"]},
            {"key": "productLocation", "length": 6, "string": true}]}]}]}
    """.trimIndent()

    @Test
    fun hexAndNumberConversionsKeepByteOrder() {
        // Parsing accepts mixed case; the hex written out is lowercase.
        assertArrayEquals(byteArrayOf(0x00, 0xFF.toByte(), 0x10), byteArrayFromHexString("00Ff10"))
        assertEquals("00ff10", byteArrayOf(0x00, 0xFF.toByte(), 0x10).toHexString())
        // With false the second byte is the high one, so 34 12 reads as 0x1234; with true the
        // first byte is high and it reads as 0x3412.
        assertEquals(0x1234, byteArrayTo16Int(byteArrayOf(0x34, 0x12), false))
        assertEquals(0x3412, byteArrayTo16Int(byteArrayOf(0x34, 0x12), true))
        assertArrayEquals(byteArrayOf(0x01, 0x02), 0x0102.toShort().int16ToByteArray(true))
        // With false the low byte comes first: 0x01020304 becomes 04 03 02 01.
        assertArrayEquals(byteArrayOf(0x04, 0x03, 0x02, 0x01), int32ToByteArray(0x01020304, false))
        // Custom commands: one byte 0..255, or 1 to 20 bytes of text.
        assertArrayEquals(byteArrayOf(0xC7.toByte()), intToByteArrayForCommand(0xC7))
        // 256 is one past the range of a byte, so no command bytes are made.
        assertNull(intToByteArrayForCommand(256))
        assertNull(stringToByteArrayForCommand("x".repeat(21)))
    }

    @Test
    fun fullSpecKeepsOnlyTheTypesParametersAndReadsTheirSlices() {
        // BASIN_V2 keeps the untyped parameters and drops showerOnly, which names only shower
        // types.
        val spec = FullBleSpec(specJson.byteInputStream()).getSpecForPeripheralType(VelnovikPeripheralType.BASIN_V2)
        val chara = spec.getCharacteristicByName("flush")!!
        val params = chara.params!!
        assertEquals(listOf("autoFlushMode", "autoFlushDuration", "productLocation"), params.map { it.key })
        val duration = params[1]
        // BASIN_V2 is expected to keep the big-endian form of the duration.
        assertEquals(true, duration.isBigEndian)
        // mode 2, duration 0x012C big-endian = 300 s, location "Hall" padded with zeros
        val data = byteArrayOf(2, 0x01, 0x2C) + "Hall".toByteArray() + byteArrayOf(0, 0)
        assertEquals("300 s", spec.extractParameter(duration, data).toString())
        assertEquals("Hall", spec.extractParameter(params[2], data).toString())
        // Writing a value replaces only that parameter's bytes; a missing base is zero-filled.
        val written = replaceDataSlice(params[2], chara, null, stringToByteArray("WC", params[2])!!)
        assertEquals("000000" + "5743" + "00000000", written.toHexString())
        // Plain BASIN is expected to get the basin-tagged alternative, which leaves out
        // isBigEndian.
        val basin = FullBleSpec(specJson.byteInputStream()).getSpecForPeripheralType(VelnovikPeripheralType.BASIN)
        assertEquals(false, basin.getCharacteristicByName("flush")!!.params!![1].isBigEndian)
    }

    @Test
    fun commandsHaveTheirBytesAndACustomCommandNeedsANewerDevice() {
        // Each command type maps to a single byte held as an Int, compared here as literal values.
        val bytes = CommandHelper.typeToByte
        assertEquals(0x51, bytes[CommandType.WINK])
        assertEquals(listOf(0x62, 0x84, 0x73), listOf(CommandType.OPEN, CommandType.NORMAL, CommandType.CLOSE).map { bytes[it] })
        assertEquals(listOf(0x95, 0xA6, 0xC7, 0x40, 0x42, 0x52), listOf(CommandType.FACTORY_RESET, CommandType.COUNTER_RESET,
            CommandType.RESET, CommandType.START_PAIRING, CommandType.REMOVE_PAIRINGS, CommandType.RESET_LOG).map { bytes[it] })

        val context = RuntimeEnvironment.getApplication()
        val received = mutableListOf<String?>()
        // Registered for the command-fail action only; it records each action it receives, so the
        // number of broadcasts can be checked.
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { received += intent.action }
        }, IntentFilter(VelnovikService.ACTION_COMMAND_FAIL), ContextCompat.RECEIVER_NOT_EXPORTED)
        // No connected peripheral, so no peripheral type in 10..14.
        Robolectric.buildService(VelnovikService::class.java).create().get().sendCustomCommand(0x51)
        // Idling the main looper delivers the broadcast before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one broadcast arrives for the one refused command.
        assertEquals(listOf(VelnovikService.ACTION_COMMAND_FAIL), received)
    }

    @Test
    fun jsRunnerCallsTheScriptsEncryptWithTheMd5OfThePassword() {
        val runner = JSRunner()
        // The script's encrypt joins its three arguments, so the result shows what JSRunner
        // passed: both inputs unchanged and the password's MD5 as hex.
        runner.init("function encrypt(n, e, h) { return n + ':' + e + ':' + h; }".byteInputStream())
        assertEquals("0a:ff:" + Crypto.md5("1234").toHexString(), runner.encrypt("0a", "ff", "1234"))
        val noFunction = JSRunner()
        noFunction.init("var x = 1;".byteInputStream())
        // A script without an encrypt function yields null rather than throwing.
        assertNull(noFunction.encrypt("0a", "ff", "1234"))
    }
}
