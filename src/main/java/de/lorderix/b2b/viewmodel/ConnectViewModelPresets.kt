package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.model.ConnectListItem

/**
 * Writes every current device config from [_deviceConfigs] into [preset],
 * posts it as the selected preset and stores it: as a new preset when its id
 * is 0, otherwise by replacing the items of the stored preset with that id.
 * Finally posts the updated preset list to `_presets`.
 */
internal fun saveCurrentConfigsToPresetInBackground(preset: ConnectPreset, viewModel: ConnectViewModel) = with(viewModel) {
    // Built once from the items present on entry; with duplicate keys, the last item wins.
    val byKey = preset.items.associateBy { it.key }
    (_deviceConfigs.value ?: emptyList()).forEach { item ->
        when (item) {
            is ConnectListItem.StringValue -> addStringValueToPreset(preset, byKey, item.parameter.key, item.value)
            is ConnectListItem.IntValue -> addIntValueToPreset(preset, byKey, item.parameter.key, item.value)
            is ConnectListItem.Picker -> addIntValueToPreset(preset, byKey, item.parameter.key, item.value)
            is ConnectListItem.Range -> addIntValueToPreset(preset, byKey, item.parameter.key, item.value)
            is ConnectListItem.WeeklySchedule -> item.value.forEach { addIntValueToPreset(preset, byKey, it.parameter.key, it.value) }
            is ConnectListItem.Programs -> item.value.forEach { addIntValueToPreset(preset, byKey, it.parameter.key, it.value) }
            else -> {}
        }
    }
    _selectedPreset.postValue(preset)
    // Id 0 means the preset has not been stored yet, so it is put as a whole.
    if (preset.id == 0L) {
        presetsBox.put(preset)
    } else {
        // Only the item list of the stored entity is replaced; its other stored fields are kept.
        val box = presetsBox.get(preset.id)
        box.items.clear()
        box.items.addAll(preset.items)
        presetsBox.put(box)
    }
    // Reads the full stored list after the write, so observers see the saved preset.
    _presets.postValue(presetsBox.all)
}
