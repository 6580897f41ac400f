/*
 * Checks that the application Robolectric builds from the manifest publishes itself as the
 * instance and opens the ObjectBox store, and that entities, including a preset with related
 * items, come back from the store as they were put.
 */
package de.lorderix.b2b

import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.boxmodel.ConnectPresetItem
import de.lorderix.b2b.boxmodel.WatchListEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Closes the store after each test so it does not stay open into the next one.
     */
    @After
    fun closeStore() = ObjectBox.boxStore.close()

    @Test
    fun applicationFromTheManifestBuildsTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric created this application, so the app's published instance must be the same
        // object.
        assertSame(app, LorderixApp.instance)
        val box = ObjectBox.boxStore.boxFor(WatchListEntry::class.java)
        val id = box.put(WatchListEntry(name = "Site A", date = "17. Dezember 2026", itemIds = "P1 PRODUCT"))
        assertEquals("P1 PRODUCT", box.get(id).itemIds)
    }

    @Test
    fun presetKeepsItsItemsThroughTheRelation() {
        val presets = ObjectBox.boxStore.boxFor(ConnectPreset::class.java)
        val preset = ConnectPreset("Night")
        preset.items.add(ConnectPresetItem("flushTime", 30))
        preset.items.add(ConnectPresetItem("name", "Hall"))
        val id = presets.put(preset)
        // Sorted by key, so the checks do not depend on the order the relation returns.
        val read = presets.get(id).items.sortedBy { it.key }
        assertEquals(listOf("flushTime", "name"), read.map { it.key })
        // An item built with an Int fills intValue, and one built with a String fills stringValue.
        assertEquals(30, read[0].intValue)
        assertEquals("Hall", read[1].stringValue)
    }
}
