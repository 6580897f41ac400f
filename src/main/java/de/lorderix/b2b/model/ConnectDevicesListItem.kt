/*
 * Models the rows of a device-connection list: a header with a scanning flag, one row per
 * peripheral, and an empty-list placeholder, each giving a string sort key.
 */
package de.lorderix.b2b.model

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import de.lorderix.b2b.extension.findString

import fi.velnovik.taelekblelibrary.VelnovikPeripheral

sealed class ConnectDevicesListItem {

    /**
     * Keys compare as strings, so NoItems "0" precedes Header "1", which precedes every Device
     * "2_…" key.
     */
    abstract fun getLocalizedOrder(context: Context): String

    data class Header

    @JvmOverloads
    constructor(
        @StringRes val text: Int,
        val scanning: Boolean

    ) : ConnectDevicesListItem() {

        override fun getLocalizedOrder(context: Context): String = "1"

    }

    data class Device(
        val device: VelnovikPeripheral

    ) : ConnectDevicesListItem() {

        /**
         * Declared in the body, so excluded from equals, hashCode and copy; holds null until set.
         */
        val identifying = MutableLiveData<Boolean>()

        fun getLocalizedName(context: Context): String =
            context.findString("connect_device_${device.type}")

        /**
         * Lowercasing orders devices case-insensitively, e.g. "2_alpha" before "2_beta".
         */
        override fun getLocalizedOrder(context: Context): String =
            "2_${getLocalizedName(context).lowercase()}"

    }

    data class NoItems

    @JvmOverloads
    constructor(
        @StringRes val text: Int

    ) : ConnectDevicesListItem() {

        override fun getLocalizedOrder(context: Context): String = "0"

    }

}
