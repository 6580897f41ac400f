/*
 * Declares the callback that receives each scanned barcode string.
 */
package de.lorderix.b2b.fragment

interface AnalyzerListener {

    fun barcodeFound(barcode: String)
}
