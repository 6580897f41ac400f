/*
 * Stores one key with either a string or an int value, and isString marks which field holds it;
 * each item links back through a to-one relation named preset.
 */
package de.lorderix.b2b.boxmodel

import io.objectbox.annotation.Entity
import io.objectbox.BoxStore
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class ConnectPresetItem(
    @Id
    var id: Long = 0,
    var key:String="",
    var stringValue:String?=null,
    var intValue:Int?=null,
    var isString:Boolean=false
) {
    constructor(
        key: String,
        value: String
    ) : this() {
        this.key=key
        this.stringValue=value
        this.isString=true
    }
    /**
     * The int constructor leaves isString false, so setValue later copies intValue.
     */
    constructor(
        key: String,
        value: Int
    ) : this() {
        this.key=key
        this.intValue=value
    }
    @JvmField var preset = ToOne(this, ConnectPresetItem_.preset)

    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Copies only the field picked by this item's isString flag and ignores the other item's flag,
     * so a string item copies null from an int item.
     */
    fun setValue(preset:ConnectPresetItem) {
        if(isString)
        {
            this.stringValue=preset.stringValue
        }
        else
        {
            this.intValue=preset.intValue
        }
    }
}
