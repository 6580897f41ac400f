/*
 * Describes one GATT parameter as a kotlinx-serializable holder; every field defaults to null, so
 * decoded input may omit any of them, and alternatives nest further instances.
 */
package fi.velnovik.taelekblelibrary.spec

import kotlinx.serialization.Serializable

/**
 * Only string and isShow are var, so only these two can be changed after construction or decoding.
 */
@Serializable
class RawVelnovikGattParameter(
    val length: Int? = null,
    val key: String? = null,
    val factor: Float? = null,
    val unit: String? = null,
    var string: Boolean? = null,
    val isBigEndian: Boolean? = null,
    val types: Array<String>? = null,
    val alternatives: Array<RawVelnovikGattParameter>? = null,
    val type: String? = null,
    val pickerData: List<Int>? = null,
    val show: List<String>? = null,
    var isShow: Boolean? = null,
)
