/*
 * Copies a preset's values into the view model's device configuration list and republishes it.
 * Preset entries are matched to items by parameter key. Scalar items are replaced by copies, while
 * schedule and program items have their inner value lists edited in place. The new list replaces
 * allDeviceConfigs before the filtered result is posted with postValue, which may be called from
 * any thread.
 */
package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.model.ConnectListItem

/**
 * Applies a connection preset to the device configurations.
 *
 * Every configuration item whose parameter key appears in the preset gets the
 * preset's value (missing int values become 0), the preset becomes the selected
 * one and the filtered configurations are published.
 */
fun applyPresetInBackground(preset: ConnectPreset, viewModel: ConnectViewModel) = with(viewModel) {
    // associateBy keeps the last entry for a repeated key, so a later preset entry wins.
    val presetsMap = preset.items.associateBy { it.key }
    // Index assignments only replace elements, so iteration stays valid, and other code sees the
    // new list only once it is assigned back.
    val mutableList = allDeviceConfigs.toMutableList()
    mutableList.forEachIndexed { index, connectListItem ->
        when (connectListItem) {
            is ConnectListItem.Preset ->
                mutableList[index] = connectListItem.copy(name = preset.name)
            is ConnectListItem.WeeklySchedule -> {
                // This mutates the existing item's list, which the old allDeviceConfigs list still
                // references.
                connectListItem.value.forEachIndexed { i, it ->
                    presetsMap[it.parameter.key]?.let { value ->
                        connectListItem.value[i] = it.copy(value = value.intValue ?: 0)
                    }
                }
                // The same object is stored back; no copy is made.
                mutableList[index] = connectListItem
            }
            is ConnectListItem.Programs -> {
                connectListItem.value.forEachIndexed { i, it ->
                    presetsMap[it.parameter.key]?.let { value ->
                        connectListItem.value[i] = it.copy(value = value.intValue ?: 0)
                    }
                }
                mutableList[index] = connectListItem
            }
            is ConnectListItem.IntValue ->
                presetsMap[connectListItem.parameter.key]?.let { value ->
                    mutableList[index] = connectListItem.copy(value = value.intValue ?: 0)
                }
            is ConnectListItem.Picker ->
                presetsMap[connectListItem.parameter.key]?.let { value ->
                    mutableList[index] = connectListItem.copy(value = value.intValue ?: 0)
                }
            is ConnectListItem.Range ->
                presetsMap[connectListItem.parameter.key]?.let { value ->
                    mutableList[index] = connectListItem.copy(value = value.intValue ?: 0)
                }
            is ConnectListItem.StringValue ->
                presetsMap[connectListItem.parameter.key]?.let { value ->
                    mutableList[index] = connectListItem.copy(value = value.stringValue)
                }
            else -> {}
        }
    }
    _selectedPreset.postValue(preset)
    allDeviceConfigs = mutableList
    // filterNodes receives the full list, and only its filtered result is published.
    _deviceConfigs.postValue(filterNodes(allDeviceConfigs))
}
