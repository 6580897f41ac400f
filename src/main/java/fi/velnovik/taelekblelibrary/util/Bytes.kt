package fi.velnovik.taelekblelibrary.util

import fi.velnovik.taelekblelibrary.spec.ParameterValue
import fi.velnovik.taelekblelibrary.spec.VelnovikGattCharacteristic
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Largest custom command payload in bytes (the default BLE attribute payload).
 */
private const val MAX_COMMAND_LENGTH = 20

/**
 * Device clocks count seconds of local wall-clock time from this moment (see the time write in
 * VelnovikService).
 */
private val DEVICE_EPOCH: LocalDateTime = LocalDateTime.of(2000, 1, 1, 0, 0)

/**
 * Hex text, two digits per byte in either case, to bytes: "00ff10" gives 0x00, 0xFF, 0x10. A lone
 * last digit is ignored.
 */
fun byteArrayFromHexString(hex: String): ByteArray =
    ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }

/**
 * Lower-case hex text, two digits per byte and no separators: 0x00, 0xFF gives "00ff".
 */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it.toInt() and 0xFF) }

/**
 * Unsigned value of the first two bytes (or of the only byte) in the given byte order; bytes past
 * the second are ignored. Little-endian 0x34, 0x12 gives 0x1234; an empty array gives 0.
 */
fun byteArrayTo16Int(data: ByteArray, isBigEndian: Boolean): Int =
    unsignedValue(data.copyOf(minOf(data.size, 2)), isBigEndian).toInt()

/**
 * Four bytes of unsigned seconds since 2000-01-01 00:00 local wall-clock time, the count the
 * device keeps, as a Date in the system time zone.
 */
fun byteArrayToDate(data: ByteArray, isBigEndian: Boolean): Date {
    val seconds = unsignedValue(data.copyOf(minOf(data.size, 4)), isBigEndian)
    return Date.from(DEVICE_EPOCH.plusSeconds(seconds).atZone(ZoneId.systemDefault()).toInstant())
}

/**
 * The two bytes of this value in the given byte order.
 */
fun Short.int16ToByteArray(isBigEndian: Boolean): ByteArray = toBytes(toLong(), 2, isBigEndian)

/**
 * The four bytes of [value] in the given byte order.
 */
fun int32ToByteArray(value: Int, isBigEndian: Boolean): ByteArray = toBytes(value.toLong(), 4, isBigEndian)

/**
 * The eight bytes of this value, least significant first, so the first n bytes hold an n-byte
 * little-endian field (ValueWriter copies the first param.length bytes).
 */
fun Long.longToBytes(): ByteArray = toBytes(this, 8, false)

/**
 * [value] as param.length bytes in the parameter's byte order; higher bytes are cut off.
 */
fun intToByteArray(value: Int, param: VelnovikGattParameter): ByteArray =
    toBytes(value.toLong(), param.length, param.isBigEndian)

/**
 * A numeric custom command is one byte, so only 0 to 255 are accepted; null otherwise.
 */
fun intToByteArrayForCommand(command: Int): ByteArray? =
    if (command in 0..255) byteArrayOf(command.toByte()) else null

/**
 * A text custom command is sent as its UTF-8 bytes; null when empty or longer than 20 bytes.
 */
fun stringToByteArrayForCommand(command: String): ByteArray? =
    command.toByteArray(Charsets.UTF_8).takeIf { it.isNotEmpty() && it.size <= MAX_COMMAND_LENGTH }

/**
 * [value] as UTF-8 bytes padded with zero bytes to param.length; null when it does not fit.
 */
fun stringToByteArray(value: String, param: VelnovikGattParameter): ByteArray? {
    val bytes = value.toByteArray(Charsets.UTF_8)
    return if (bytes.size > param.length) null else bytes.copyOf(param.length)
}

/**
 * The parameter's bytes inside the characteristic data decoded as UTF-8 text with zero bytes
 * dropped. The byte offset is the total length of the characteristic's parameters before it.
 */
fun getStringValue(
    param: VelnovikGattParameter,
    characteristic: VelnovikGattCharacteristic?,
    data: ByteArray
): ParameterValue<String> {
    val bytes = parameterBytes(param, characteristic, data).filter { it != 0.toByte() }.toByteArray()
    return ParameterValue(String(bytes, Charsets.UTF_8), param.unit)
}

/**
 * The parameter's bytes inside the characteristic data as an unsigned Long in the parameter's byte
 * order. The factor is not applied: callers scale the raw value. Bytes missing at the end of short
 * data count as 0.
 */
fun getNumberValue(
    param: VelnovikGattParameter,
    characteristic: VelnovikGattCharacteristic?,
    data: ByteArray
): ParameterValue<Long> {
    val bytes = parameterBytes(param, characteristic, data).copyOf(param.length)
    return ParameterValue(unsignedValue(bytes, param.isBigEndian), param.unit)
}

/**
 * A copy of [data] with the parameter's bytes replaced by [bytes]. A null or short [data] is
 * first filled up with zero bytes to the characteristic's length.
 */
fun replaceDataSlice(
    param: VelnovikGattParameter,
    characteristic: VelnovikGattCharacteristic,
    data: ByteArray?,
    bytes: ByteArray
): ByteArray {
    val params = characteristic.params.orEmpty()
    val offset = params.takeWhile { it != param }.sumOf { it.length }
    val size = maxOf(data?.size ?: 0, params.sumOf { it.length }, offset + param.length)
    val result = (data ?: ByteArray(0)).copyOf(size)
    for (i in 0 until minOf(param.length, bytes.size)) {
        result[offset + i] = bytes[i]
    }
    return result
}

/**
 * A copy of [data] whose bytes at the indexes of [range] are replaced by [bytes] in order. A null
 * or short [data] is first filled up with zero bytes.
 */
fun replaceDataSlice(range: IntRange, data: ByteArray?, bytes: ByteArray): ByteArray {
    val result = (data ?: ByteArray(0)).copyOf(maxOf(data?.size ?: 0, range.last + 1))
    range.forEachIndexed { i, index ->
        if (i < bytes.size) result[index] = bytes[i]
    }
    return result
}

private fun parameterBytes(
    param: VelnovikGattParameter,
    characteristic: VelnovikGattCharacteristic?,
    data: ByteArray
): ByteArray {
    val offset = characteristic?.params.orEmpty().takeWhile { it != param }.sumOf { it.length }
    val start = minOf(offset, data.size)
    return data.copyOfRange(start, minOf(offset + param.length, data.size))
}

private fun unsignedValue(bytes: ByteArray, isBigEndian: Boolean): Long {
    val ordered = if (isBigEndian) bytes.reversedArray() else bytes
    var value = 0L
    ordered.take(8).forEachIndexed { i, b -> value = value or ((b.toLong() and 0xFF) shl (8 * i)) }
    return value
}

private fun toBytes(value: Long, length: Int, isBigEndian: Boolean): ByteArray {
    val littleEndian = ByteArray(length) { i -> if (i < 8) (value shr (8 * i)).toByte() else 0 }
    return if (isBigEndian) littleEndian.reversedArray() else littleEndian
}
