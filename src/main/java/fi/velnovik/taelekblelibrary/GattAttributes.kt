/*
 * Keeps a table from GATT UUID strings to readable names. lookup turns a UUID into its name,
 * falling back to a given default, and getUuid turns a name, in any letter case, back into a UUID.
 * Both maps are filled once when the object is initialized.
 */
package fi.velnovik.taelekblelibrary

import java.util.UUID

object GattAttributes {

    private val attributes = HashMap<String, String>()

    // Specific attributes
    var PRODUCT_PASSWORD = "2be32db1-5f6b-5bd8-8b38-d6dfb1649000"
    /**
     * These are vars, but the tables are built once, so reassigning one later changes neither
     * lookup nor getUuid.
     */
    var PRODUCT_PASSWORD_2 = "2be32db1-5f6b-5bd8-8e8d-6dfb16490000"
    var NONCE = "2be32db1-5f6b-5bd8-8e8d-6dfb16490000"
    var COMMAND = "2be32db1-5f6b-5bd8-8a38-d6dfb1649000"
    var TIME = "2be32db1-5f6b-5bd8-8C38-d6dfb1649000"
    var PRODUCT_NAME = "2be32db1-5f6b-4cbd-8823-8d6dfb164900"
    var TEMPERATURE_MEASUREMENT = "00002a6e-0000-1000-8000-00805f9b34fb"

    init {
        // Services.
        attributes["2be32db1-5f6b-4cbd-8803-38d6dfb16490"] = "Info"
        attributes["2be32db1-5f6b-5bd8-8033-8d6dfb164900"] = "Settings"
        attributes["2be32db1-5f6b-6bd8-8033-8d6dfb164900"] = "Testing"
        // This differs from NONCE only in letter case, so it is a separate key, and lookup matches
        // the case exactly.
        attributes["2be32db1-5f6b-5bd8-8E8d-6dfb16490000"] = "productPassword2"
        // Components.
        attributes[PRODUCT_PASSWORD] = "Password"
        attributes[NONCE] = "Nonce"
        attributes[COMMAND] = "Command"
        attributes[TIME] = "time"
        attributes[PRODUCT_NAME] = "productName"
        attributes[TEMPERATURE_MEASUREMENT] = "temperatureMeasurement"
    }

    fun lookup(uuid: String?, defaultName: String): String {
        val name = attributes[uuid]
        return name ?: defaultName
    }

    /**
     * Declared after init, so it reads the filled table. If two UUIDs had the same lowercase name,
     * only one would remain.
     */
    private val uuids = attributes.map { it.value.lowercase() to UUID.fromString(it.key) }.toMap()

    fun getUuid(name: String): UUID? = uuids[name.lowercase()]
}
