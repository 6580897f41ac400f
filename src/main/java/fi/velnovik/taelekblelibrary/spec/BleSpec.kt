/*
 * Holds a peripheral's GATT layout as a set of services, each with its characteristics, tagged
 * with a peripheral type. It finds characteristics by UUID, by name or by a parameter they
 * contain. Extracting a parameter first finds the characteristic that holds it, then passes that
 * characteristic and the raw bytes to a string or number decoding helper. Parceling writes the
 * service count, then each service, then the type name, and the Creator reads them back in that
 * same order.
 */
package fi.velnovik.taelekblelibrary.spec

import android.os.Parcel
import android.os.Parcelable
import fi.velnovik.taelekblelibrary.VelnovikPeripheralType
import fi.velnovik.taelekblelibrary.util.getNumberValue
import fi.velnovik.taelekblelibrary.util.getStringValue
import java.util.LinkedHashSet
import java.util.UUID

class BleSpec(
    val services: Set<VelnovikGattService>,
    val type: VelnovikPeripheralType,
) : Parcelable {

    fun getServiceByUuid(uuid: UUID): VelnovikGattService? {
        return services.firstOrNull { it.uuid == uuid }
    }

    /**
     * Flattens every service's characteristics on each call and returns the first UUID match in
     * set order, or null if none matches.
     */
    fun getCharacteristicByUuid(uuid: UUID): VelnovikGattCharacteristic? {
        return services.flatMap { it.characteristics }.firstOrNull { it.uuid == uuid }
    }

    fun getCharacteristicByName(name: String): VelnovikGattCharacteristic? {
        return services.flatMap { it.characteristics }.firstOrNull { it.name == name }
    }

    private fun getCharacteristicContainingParameter(param: VelnovikGattParameter): VelnovikGattCharacteristic? {
        return services.flatMap { it.characteristics }.firstOrNull { char ->
            char.params?.contains(param) == true
        }
    }

    /**
     * Throws when no characteristic lists the parameter. Otherwise it decodes the bytes as a
     * string when the parameter's string flag is set, and as a number in all other cases.
     */
    fun extractParameter(param: VelnovikGattParameter, data: ByteArray): ParameterValue<*> {
        val characteristic = getCharacteristicContainingParameter(param)
        if (characteristic == null) {
            throw Exception("chara not found")
        } else {
            return if (param.string || param.string) {
                getStringValue(param, characteristic, data)
            } else {
                getNumberValue(param, characteristic, data)
            }
        }
    }

    fun getCharacteristicWithParam(param: VelnovikGattParameter): VelnovikGattCharacteristic?  {
        return services.flatMap { it.characteristics }.firstOrNull { char ->
            char.params?.contains(param) == true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(parcel, flags)
        }
        parcel.writeString(type.name)
    }

    class Creator : Parcelable.Creator<BleSpec> {
        override fun createFromParcel(parcel: Parcel): BleSpec {
            val servicesSize = parcel.readInt()
            // LinkedHashSet keeps the services in their parceled order, but entries that are equal
            // would collapse into one.
            val list = LinkedHashSet<VelnovikGattService>(servicesSize)
            for (i in 0 until  servicesSize) {
                list.add(VelnovikGattService.CREATOR.createFromParcel(parcel))
            }

            // valueOf throws if the name matches no constant.
            var type = VelnovikPeripheralType.valueOf(parcel.readString()!!)

            return BleSpec(
                list,
                type
            )
        }

        override fun newArray(p0: Int): Array<BleSpec?> {
            return arrayOfNulls(p0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BleSpec> = Creator()
    }
}
