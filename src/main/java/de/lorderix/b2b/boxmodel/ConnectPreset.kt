/*
 * Defines a stored, named preset entity with a to-many relation named items, resolved through the
 * generated ConnectPreset_ metadata.
 */
package de.lorderix.b2b.boxmodel

import io.objectbox.annotation.Entity
import io.objectbox.BoxStore
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class ConnectPreset(
    @Id
    var id: Long = 0,
    var name:String=""
) {
    constructor(
        name: String
    ) : this() {
        this.name = name
    }
    /**
     * ObjectBox sets __boxStore when the entity is put or read, which the items relation needs
     * before it can load or save.
     */
    @JvmField var items = ToMany(this, ConnectPreset_.items)

    @JvmField @Transient var __boxStore: BoxStore? = null

}
