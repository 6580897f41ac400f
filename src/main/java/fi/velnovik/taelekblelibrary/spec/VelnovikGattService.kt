/*
 * Describes a GATT service by UUID, name and its set of characteristics, and can be carried either
 * through kotlinx.serialization (the UUID via UUIDSerializer) or as an Android Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one field order: uuid, name, characteristic
 * count, then each characteristic, so changing one side requires the same change on the other.
 */
package fi.velnovik.taelekblelibrary.spec

import android.os.Parcel
import android.os.Parcelable
import fi.velnovik.taelekblelibrary.UUIDSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class VelnovikGattService(
    @Serializable(with=UUIDSerializer::class)
    val uuid: UUID,
    val name: String,
    val characteristics: Set<VelnovikGattCharacteristic>
) : Parcelable {

    /**
     * Takes uuid and name from the raw service; characteristics are supplied separately.
     */
    constructor(rawService: RawVelnovikGattService, characteristics: Set<VelnovikGattCharacteristic>) : this(
        rawService.uuid,
        rawService.name,
        characteristics
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(name)
        parcel.writeInt(characteristics.size)
        // Each characteristic writes itself into the same parcel with no per-item length, so the
        // reader must consume them one after another in this order.
        this.characteristics.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VelnovikGattService> {
        override fun createFromParcel(parcel: Parcel): VelnovikGattService {

            val uuid = parcel.readSerializable() as UUID
            val name = parcel.readString()
            val size =  parcel.readInt()
            // LinkedHashSet keeps the characteristics in the order they were read.
            val characteristics = LinkedHashSet<VelnovikGattCharacteristic>(size)

            (1..size) .forEach { _ ->
                characteristics.add(VelnovikGattCharacteristic.CREATOR.createFromParcel(parcel))
            }

            // If the parcel holds a null name, the name!! below throws a NullPointerException.
            return VelnovikGattService(
                uuid = uuid,
                name = name!!,
                characteristics = characteristics
            )
        }

        override fun newArray(size: Int): Array<VelnovikGattService?> {
            return arrayOfNulls(size)
        }
    }
}
