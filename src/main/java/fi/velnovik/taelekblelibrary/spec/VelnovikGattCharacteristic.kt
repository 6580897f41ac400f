package fi.velnovik.taelekblelibrary.spec

import android.os.Parcel
import android.os.Parcelable
import fi.velnovik.taelekblelibrary.UUIDSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Data class for describing service Gatt Characteristics in BLE context.
 * @property uuid UUID of the characteristic
 * @property name Human-readable name for debugging, labeling
 * @property type Value type of the characteristic
 * @property field Optional field name of the characteristic; null if not applicable
 * @property params List of the underlying characteristic binary structure params; null if not applicable
 * @constructor Create a Parcelable VelnovikGattCharacteristic
 */
@Serializable
class VelnovikGattCharacteristic(
    @Serializable(with = UUIDSerializer::class)
    val uuid: UUID,
    val name: String,
    val type: String,
    val field: String? = null,
    val params: List<VelnovikGattParameter>? = null,
) : Parcelable {
    /**
     * Copies the raw characteristic's fields and takes params separately.
     */
    constructor(rawChara: RawVelnovikGattCharacteristic, params: List<VelnovikGattParameter>?) : this(rawChara.uuid, rawChara.name, rawChara.type, rawChara.field, params)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(uuid)
        out.writeString(name)
        out.writeString(type)
        out.writeString(field)
        // Writes a flag before the count, so a null list and an empty list are read back as
        // different values.
        if (params != null) {
            out.writeInt(1)
            out.writeInt(params.size)
            params.forEach { it.writeToParcel(out, flags) }
        } else out.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelnovikGattCharacteristic> = Creator()
    }

    class Creator : Parcelable.Creator<VelnovikGattCharacteristic> {
        override fun createFromParcel(parcel: Parcel): VelnovikGattCharacteristic {
            // Reads must follow the write order exactly: uuid, name, type, field, flag, count,
            // then each parameter.
            return VelnovikGattCharacteristic(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt().let {
                        MutableList(it) {
                            VelnovikGattParameter.CREATOR.createFromParcel(parcel)
                        }
                    }
                } else null

            )
        }

        override fun newArray(size: Int): Array<VelnovikGattCharacteristic?> {
            return arrayOfNulls(size)
        }
    }
}
