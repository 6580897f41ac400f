package de.lorderix.b2b.model

import java.io.Serializable

/**
 * One scanned QR code while its booking is pending or answered. The error code is given as
 * errorCode and read as code; "200" marks a booked product.
 */
class ScanItem(
    var barcode: String,
    var createDate: String,
    var status: String,
    var title: String,
    var message: String,
    errorCode: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Serializable {
    var code: String = errorCode
    var productName: String = ""
    var productID: String = ""
    var points: Double = 0.0
    var imageURL: String = ""
}
