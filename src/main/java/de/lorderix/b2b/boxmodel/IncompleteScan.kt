/*
 * Persists a scan as a flat, serializable entity by copying the eight data fields of a ScanItem.
 * The id stays 0, so ObjectBox assigns a new one on put.
 */
package de.lorderix.b2b.boxmodel

import de.lorderix.b2b.model.ScanItem
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

@Entity
data class IncompleteScan(
    @Id
    var id: Long = 0,

    var barcode: String = "",
    var createDate: String = "",
    var title: String = "",
    var message: String = "",
    var code: String = "",
    var status: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
    ):Serializable{
    /**
     * Copies each field at construction, so later changes to the ScanItem do not reach this
     * entity.
     */
    constructor(
        scan: ScanItem
    ) : this() {
        barcode=scan.barcode
        createDate=scan.createDate
        title=scan.title
        message=scan.message
        code=scan.code
        status=scan.status
        latitude=scan.latitude
        longitude=scan.longitude
    }

}
