/*
 * Keeps one offline payload string tagged with an itemId; the secondary constructor leaves id 0,
 * so ObjectBox assigns it when stored.
 */
package de.lorderix.b2b.boxmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class OfflineData(
    @Id
    var id: Long = 0,
    var itemId:String="",
    var offlineDataString: String = ""
) {
        constructor(itemId:String,
        offlineDataString: String
                    ) : this() {
            this.itemId=itemId
            this.offlineDataString = offlineDataString
            }
    }
