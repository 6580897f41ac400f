/*
 * Holds the description of one parameter: its byte length, key, optional factor and unit, string
 * and endianness flags, type, picker values and visibility. Instances come from fromRawParam,
 * which fills defaults and rejects a missing length or key, or from a Parcel through Creator.
 * writeToParcel and createFromParcel must keep the same field order and the same 0/1 presence
 * flags before each nullable non-string value.
 */
package fi.velnovik.taelekblelibrary.spec

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class VelnovikGattParameter(
    val length: Int,
    val key: String,
    val factor: Float? = null,
    val unit: String? = null,
    var string: Boolean = false,
    val isBigEndian: Boolean = false,
    val type: String? = null,
    val pickerData: List<Int>? = null,
    val show: List<String>? = null,
    var isShow: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(length)
        parcel.writeString(key)
        // A 0/1 presence flag comes before the float because writeFloat has no null form;
        // createFromParcel reads the flag first to know whether a float follows.
        if (factor == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(factor)
        }
        parcel.writeString(unit)
        parcel.writeInt(if (string) 1 else 0)
        parcel.writeInt(if (isBigEndian) 1 else 0)
        parcel.writeString(type)
        // Written as flag, count, then elements: [5, 10] becomes 1, 2, 5, 10, while null becomes a
        // single 0.
        if (pickerData == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(pickerData.size)
            pickerData.forEach { i ->
                parcel.writeInt(i)
            }
        }
        parcel.writeStringList(show)
        // The nullable Boolean takes two ints: 0 for null, otherwise 1 followed by 1 for true or 0
        // for false.
        if (isShow == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShow!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<VelnovikGattParameter> {
        override fun createFromParcel(parcel: Parcel): VelnovikGattParameter {
            // Arguments run left to right, so the reads follow writeToParcel's order; reordering
            // either side shifts every later field.
            return VelnovikGattParameter(
                parcel.readInt(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.run {
                    val s = readInt()
                    val list = ArrayList<Int>(s)
                    // When s is 0 the range 1..0 is empty, giving an empty list rather than null.
                    for (i in 1..s) {
                        list.add(readInt())
                    }
                    list
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VelnovikGattParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelnovikGattParameter> = Creator()

        @Throws(Exception::class)
        fun fromRawParam (rawParam: RawVelnovikGattParameter): VelnovikGattParameter{
            // A missing string or isBigEndian defaults to false, and the other optional fields
            // pass through as null.
            return VelnovikGattParameter(
                    rawParam.length ?: throw(Exception("length can't be null (${rawParam.key})")),
                    rawParam.key ?: throw(Exception("key can't be null")),
                    rawParam.factor,
                    rawParam.unit,
                    rawParam.string ?: false,
                    rawParam.isBigEndian ?: false,
                    rawParam.type,
                    rawParam.pickerData,
                    rawParam.show,
                    rawParam.isShow
            )
        }
    }
}
