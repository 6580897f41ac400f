/*
 * Creates a named connect preset from the current configuration and then refreshes the preset
 * list. Blank names are rejected silently, and duplicate names are rejected with a snackbar.
 */
package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.boxmodel.ConnectPreset_
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText

import io.objectbox.query.QueryBuilder

internal class CreatePresetAction(
    private val name: String,
    private val viewModel: ConnectViewModel
) {
    suspend fun run() {
        // Names that are empty or only whitespace return without any message.
        if (name.isBlank()) {
            return
        }

        // Preset names must be unique regardless of case.
        val sameNamedEntity = viewModel.presetsBox.query()
            .equal(ConnectPreset_.name, name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().use { it.findFirst() }
        // For example, if a preset called Home already exists, the name home is rejected here and
        // nothing is saved.
        if (sameNamedEntity != null) {
            viewModel.send(Message.Snackbar(ResourceText(R.string.connect_presets_error_not_unique, name)))
            return
        }

        val connectPreset = ConnectPreset(name)
        viewModel.saveCurrentConfigsToPreset(connectPreset)
        viewModel.refreshPresets()
    }
}
