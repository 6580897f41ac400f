/*
 * Stores one notification as a single string of saved values under an ObjectBox-assigned id.
 */
package de.lorderix.b2b.boxmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Notification(
    @Id
    var id: Long = 0,

    var savedValues: String=""
) {
    constructor(
        savedValues: String
    ) : this() {
        this.savedValues = savedValues
    }
}
