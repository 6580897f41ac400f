/*
 * Describes a GATT service in kotlinx.serialization form, with its UUID converted through
 * UUIDSerializer and its characteristics kept in raw form.
 */
package fi.velnovik.taelekblelibrary.spec

import fi.velnovik.taelekblelibrary.UUIDSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class RawVelnovikGattService(
    @Serializable(with = UUIDSerializer::class)
    val uuid: UUID,
    val name: String
) {
    /**
     * Serialized under the key "characteristics"; when that key is absent the set stays empty.
     */
    @SerialName("characteristics")
    var rawCharacteristics: Set<RawVelnovikGattCharacteristic> = setOf()
}
