package de.lorderix.b2b.viewmodel

import android.content.Context
import com.google.gson.reflect.TypeToken
import de.lorderix.b2b.misc.getJsonFromAsset
import de.lorderix.b2b.model.DevicesLayout

/**
 * Loads the device layouts from the bundled "connect_devices_layout.json" asset
 * and stores them in [connectViewModel]. Nothing is changed if the asset can't be read.
 */
private fun loadDeviceLayouts(context: Context, connectViewModel: ConnectViewModel) {
    // A null asset result skips the whole block, so any existing deviceLayouts stay as they were.
    getJsonFromAsset(context, "connect_devices_layout.json")?.let {
        val type = object : TypeToken<DevicesLayout>() {}.type
        val layoutsList: DevicesLayout = connectViewModel.gson.fromJson(it, type)
        // Only the inner list is kept.
        connectViewModel.deviceLayouts = layoutsList.devicesLayout
    }
}
