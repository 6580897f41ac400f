/*
 * Supplies a fixed, in-memory set of checklists for binding. load builds nine groups, keyed
 * check_A to check_I, each holding six item strings named after its group. It stores them in an
 * insertion-ordered map and selects the first group. Nothing is fetched, so loading is true only
 * while this synchronous call runs.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context

import androidx.databinding.Bindable

import de.lorderix.b2b.extension.notifying

class ChecklistViewModel(context: Context) : BaseViewModel(context) {

    /**
     * A LinkedHashMap keeps the groups in insertion order, so consumers see A, then B, through I.
     */
    @get:Bindable var checklists by notifying(linkedMapOf<String, List<String>>())
    /**
     * Holds a key of checklists and stays empty until load runs.
     */
    @get:Bindable var currentChecklist by notifying("")

    fun load() {

        loading = true

        val a1 = listOf(
            "check_A1",
            "check_A2",
            "check_A3",
            "check_A4",
            "check_A5",
            "check_A6"
        )
        val a2 = listOf(
            "check_B1",
            "check_B2",
            "check_B3",
            "check_B4",
            "check_B5",
            "check_B6"
        )
        val a3 = listOf(
            "check_C1",
            "check_C2",
            "check_C3",
            "check_C4",
            "check_C5",
            "check_C6"
        )
        val a4 = listOf(
            "check_D1",
            "check_D2",
            "check_D3",
            "check_D4",
            "check_D5",
            "check_D6"
        )
        val a5 = listOf(
            "check_E1",
            "check_E2",
            "check_E3",
            "check_E4",
            "check_E5",
            "check_E6"
        )
        val a6 = listOf(
            "check_F1",
            "check_F2",
            "check_F3",
            "check_F4",
            "check_F5",
            "check_F6"
        )
        val a7 = listOf(
            "check_G1",
            "check_G2",
            "check_G3",
            "check_G4",
            "check_G5",
            "check_G6"
        )
        val a8 = listOf(
            "check_H1",
            "check_H2",
            "check_H3",
            "check_H4",
            "check_H5",
            "check_H6"
        )
        val a9 = listOf(
            "check_I1",
            "check_I2",
            "check_I3",
            "check_I4",
            "check_I5",
            "check_I6"
        )

        // A fresh map replaces the previous one, so calling load again discards any earlier
        // contents.
        checklists = linkedMapOf(
            "check_A" to a1,
            "check_B" to a2,
            "check_C" to a3,
            "check_D" to a4,
            "check_E" to a5,
            "check_F" to a6,
            "check_G" to a7,
            "check_H" to a8,
            "check_I" to a9
        )

        // The first group is selected after the map is set, so the selection names an existing
        // key.
        currentChecklist = "check_A"

        loading = false
    }
}
