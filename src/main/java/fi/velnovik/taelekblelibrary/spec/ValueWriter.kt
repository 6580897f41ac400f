package fi.velnovik.taelekblelibrary.spec

import fi.velnovik.taelekblelibrary.util.longToBytes

class ValueWriter {


@Throws(Exception::class)
fun setParameter(
    param: VelnovikGattParameter,
    chara: VelnovikGattCharacteristic,
    value: Any,
    data: ByteArray,
): ByteArray {

    // If params is null this check yields null, not false, so it passes and the null check below
    // throws instead.
    if (chara.params?.contains(param) == false) throw Exception("Param not in characteristic")

    // Works on a copy, so the caller's array is never modified.
    val returnValue = data.clone()

    val params = chara.params ?: throw Exception("Params is null")

    // Only numeric parameters are written; string parameters leave the data unchanged
    if (!param.string) {
        // value must be a Long; any other type throws ClassCastException.
        val valueBytes = (value as Long).longToBytes()

        // Byte offset of the parameter is the total length of the parameters before it
        val offset = params.takeWhile { it != param }.map { it.length }.sum()

        (0 until param.length).forEach { returnValue[it + offset] = valueBytes[it] }
    }

    return returnValue

}

}
