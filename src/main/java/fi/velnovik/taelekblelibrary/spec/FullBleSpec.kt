package fi.velnovik.taelekblelibrary.spec

import fi.velnovik.taelekblelibrary.VelnovikPeripheralType
import fi.velnovik.taelekblelibrary.util.convertStreamToString
import java.io.InputStream
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * A spec JSON that covers every peripheral type of one family: a list of services, either as the
 * root array or under "services", each {uuid, name, characteristics: [{uuid, name, type, field?,
 * params?: [...]}]}. A parameter that lists "types" belongs only to those peripheral types, and a
 * parameter with "alternatives" is replaced by the first alternative whose "types" is absent or
 * names the peripheral type. Type names are VelnovikPeripheralType.type, e.g. "basin_v2".
 */
class FullBleSpec(inputStream: InputStream) {

    private val services: List<RawVelnovikGattService>

    init {
        val root = json.parseToJsonElement(convertStreamToString(inputStream))
        val list = if (root is JsonArray) root else root.jsonObject["services"]?.jsonArray ?: JsonArray(emptyList())
        services = json.decodeFromJsonElement(ListSerializer(RawVelnovikGattService.serializer()), list)
    }

    /**
     * The services with only the parameters that apply to [type]; characteristic and service order
     * is kept.
     */
    fun getSpecForPeripheralType(type: VelnovikPeripheralType): BleSpec {
        val result = LinkedHashSet<VelnovikGattService>()
        for (service in services) {
            val characteristics = LinkedHashSet<VelnovikGattCharacteristic>()
            for (chara in service.rawCharacteristics) {
                val params = chara.rawParams
                    ?.mapNotNull { paramFor(it, type) }
                    ?.map { VelnovikGattParameter.fromRawParam(it) }
                characteristics.add(VelnovikGattCharacteristic(chara, params))
            }
            result.add(VelnovikGattService(service, characteristics))
        }
        return BleSpec(result, type)
    }

    private fun paramFor(raw: RawVelnovikGattParameter, type: VelnovikPeripheralType): RawVelnovikGattParameter? {
        if (raw.types != null && !raw.types.contains(type.type)) return null
        val alternatives = raw.alternatives ?: return raw
        return alternatives.firstOrNull { it.types == null || it.types.contains(type.type) }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }
    }
}
