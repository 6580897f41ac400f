/*
 * Read-only peripheral shortcuts: the Bluetooth address, and a log tag built from the spec type
 * and location.
 */
package de.lorderix.b2b.extension

import fi.velnovik.taelekblelibrary.VelnovikPeripheral

val VelnovikPeripheral.address: String
    get() = btDevice.address

val VelnovikPeripheral.debugTag: String
    get() = "[device: ${spec.type.type} ($location)]"
