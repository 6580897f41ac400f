/*
 * Deserializable form of one characteristic: the UUID is read through UUIDSerializer, the "params"
 * key fills rawParams, and field and rawParams default to null when absent.
 */
package fi.velnovik.taelekblelibrary.spec

import fi.velnovik.taelekblelibrary.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RawVelnovikGattCharacteristic (
    @Serializable(with = UUIDSerializer::class)
    val uuid: UUID,
    val name: String,
    val type: String,
    val field: String? = null,
    @SerialName("params")
    val rawParams: List<RawVelnovikGattParameter>? = null,
)
