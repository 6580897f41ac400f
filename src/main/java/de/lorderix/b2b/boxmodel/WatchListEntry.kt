/*
 * Holds a named watch list entry with a date and item ids, all stored as strings.
 */
package de.lorderix.b2b.boxmodel

data class WatchListEntry(var id: Long = 0,
                          var name : String = "",
                          var date : String = "",
                          var itemIds : String = "") {

    constructor(name: String, date: String, itemIds: String) : this(0, name, date, itemIds)
}
