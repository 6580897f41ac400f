/*
 * Builds a parcelable description of a scanned valve peripheral from a BLE ScanResult.
 * fromScanResult reads the last manufacturer-specific data block. It takes the first three bytes
 * as type code, battery level and error code, and the rest as location text. It then picks a spec
 * resource file from the type code, loads it from the classpath and asks FullBleSpec for the spec
 * of the mapped VelnovikPeripheralType. Identity rests on the Bluetooth device alone, and
 * writeToParcel and Creator must keep the same field order.
 */
package fi.velnovik.taelekblelibrary

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import fi.velnovik.taelekblelibrary.spec.BleSpec
import fi.velnovik.taelekblelibrary.spec.FullBleSpec
import fi.velnovik.taelekblelibrary.util.decode
import fi.velnovik.taelekblelibrary.util.peripheralTypeCodes
import fi.velnovik.taelekblelibrary.util.reversedPeripheralCodes
import java.io.InputStream

class VelnovikPeripheral(
    val btDevice: BluetoothDevice,
    val type: Int?,
    val spec: BleSpec,
    val batteryLevel: Int?,
    val errorCode: Int?,
    val location: String,
    val peripheralTypeCode: Int?
) : Parcelable {
    /**
     * Two instances for the same BluetoothDevice are equal even when battery, error or location
     * differ; hashCode agrees by hashing only the device.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VelnovikPeripheral)
            btDevice == other.btDevice
        else
            false
    }

    override fun hashCode(): Int {
        return btDevice.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val TAG: String = VelnovikPeripheral::class.java.simpleName

        fun fromScanResult(scanResult: ScanResult): VelnovikPeripheral {
            val bluetoothDevice = scanResult.device ?: throw Exception("Bluetooth device is null")
            val scanRecord = scanResult.scanRecord ?: throw Exception("Scan record is null")
            // Each pass overwrites data, so when several manufacturer IDs are present only the
            // value at the last SparseArray index is used; with no entries the result is null.
            val manufacturerData = scanRecord.manufacturerSpecificData?.run {
                var data: ByteArray? = null
                for (i in 0 until size()) {
                    data = valueAt(i)
                }
                data
            }

            // Byte.toInt is signed, so a first byte of 0x85 yields -123, not 133.
            var deviceTypeNumber = manufacturerData?.getOrNull(0)?.toInt()

            if (peripheralTypeCodes.containsKey(deviceTypeNumber) == false) {
                Log.d(TAG, "Unknown type code: $deviceTypeNumber" +
                        "\nCode is set to match ${reversedPeripheralCodes.get(
                            VelnovikPeripheralType.BASIN
                        )}")
                // An unknown or missing code is replaced by the code registered for BASIN, so the
                // spec path and the stored type both use that code.
                deviceTypeNumber = reversedPeripheralCodes.get(VelnovikPeripheralType.BASIN)
            }
            val deviceType = peripheralTypeCodes.get(deviceTypeNumber) ?: VelnovikPeripheralType.BASIN
            val batteryLevel = manufacturerData?.getOrNull(1)?.toInt()
            val errorCode = manufacturerData?.getOrNull(2)?.toInt()

            val location =
                if (manufacturerData != null) {
                    // From index 3 on, zero bytes are dropped before UTF-8 decoding. For data [5,
                    // 80, 0, 'A', 'B', 0] this gives type 5, battery 80, error 0 and location
                    // "AB". With three or fewer bytes the range is empty and location comes out
                    // empty.
                    manufacturerData.sliceArray(3..manufacturerData.size - 1).filter {
                        it.toInt() != 0
                    }.toByteArray().toString(Charsets.UTF_8).trim()
                }
                else {
                    ""
                }

            Log.d(TAG, "\ndeviceTypeNumber: ${deviceTypeNumber} \n " +
                    "batteryLevel: ${batteryLevel} %" +
                    "\nerrorCode: ${errorCode}" +
                    "\nlocation: ${location}\n")

            val specPath = getSpecPathByPeripheralType(deviceTypeNumber)

            //TODO: error handling when the spec file is not found in specPath
            val jsonFileString = this::class.java.classLoader?.getResourceAsStream(specPath)
                ?.bufferedReader()
                ?.use { it.readText() }
                ?.let { decode(it, "") }

            return VelnovikPeripheral(
                bluetoothDevice,
                deviceTypeNumber,
                FullBleSpec(jsonFileString?.byteInputStream() as InputStream)
                    .getSpecForPeripheralType(deviceType),
                batteryLevel,
                errorCode,
                location,
                deviceTypeNumber
            )
        }

        private fun getSpecPathByPeripheralType(peripheralTypeCode: Int?): String
        {
            val basinV2Code = reversedPeripheralCodes.get(VelnovikPeripheralType.BASIN_V2)
            val miraCode = reversedPeripheralCodes.get(VelnovikPeripheralType.MIRA)
            val photocellCode = reversedPeripheralCodes.get(VelnovikPeripheralType.PHOTOCELL)
            val kitchenCode = reversedPeripheralCodes.get(VelnovikPeripheralType.KITCHEN)
            val showerCode = reversedPeripheralCodes.get(VelnovikPeripheralType.SHOWER)
            val dispenser = reversedPeripheralCodes.get(VelnovikPeripheralType.DISPENSER)
            val remoteControl = reversedPeripheralCodes.get(VelnovikPeripheralType.REMOTE_CONTROL)

            // The order of the branches matters. The dispenser code is matched before the numeric
            // comparison, so it gets its own file whatever its value. Any other code below
            // BASIN_V2's code gets the older file. Exact matches follow, and all remaining codes
            // fall to the newer file.
            return when {
                // Dispenser
                peripheralTypeCode == dispenser ->
                    "assets/raw/dispenser.res"

                // Older peripherals below basinV2Code
                peripheralTypeCode!! < basinV2Code!! ->
                    "assets/raw/olderPeripheral.res"

                //Peripherals from basinV2Code and above
                //Mira and Kitchen
                peripheralTypeCode == miraCode || peripheralTypeCode == kitchenCode ->
                    "assets/raw/miraKitchen.res"

                peripheralTypeCode == showerCode ->
                    "assets/raw/shower.res"

                peripheralTypeCode == remoteControl ->
                    "assets/raw/remotecontrol.res"

                peripheralTypeCode == photocellCode ->
                    "assets/raw/photocell.res"

                peripheralTypeCode == basinV2Code ->
                    "assets/raw/basinV2.res"


                //Newer peripherals above basinV2Code
                else ->
                    "assets/raw/newerPeripheral.res"
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VelnovikPeripheral> = Creator()
    }

    class Creator : Parcelable.Creator<VelnovikPeripheral> {
        /**
         * Kotlin evaluates arguments left to right, so the reads follow writeToParcel's order:
         * device, type, spec, battery, error, location, peripheral type code. Each nullable Int is
         * read as a flag, and its value is read only when the flag is nonzero.
         */
        override fun createFromParcel(`in`: Parcel): VelnovikPeripheral {
            return VelnovikPeripheral(
                `in`.readParcelable(VelnovikPeripheral::class.java.classLoader)!!,
                if (`in`.readInt() == 0) null else `in`.readInt(),
                BleSpec.CREATOR.createFromParcel(`in`), if (`in`.readInt() == 0) null else `in`.readInt(), if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString()!!, if (`in`.readInt() == 0) null else `in`.readInt())
        }

        override fun newArray(size: Int): Array<VelnovikPeripheral?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(btDevice, flags);

        // A 0 flag on its own marks null; a 1 is followed by the value.
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(type)
        }

        spec.writeToParcel(parcel, flags)

        if (batteryLevel == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(batteryLevel)
        }

        if (errorCode == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(errorCode)
        }

        parcel.writeString(location);

        if (peripheralTypeCode == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(peripheralTypeCode)
        }
    }
}
