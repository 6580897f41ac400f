/*
 * Builds the Connect configuration views in a themed context without an activity, drives them
 * through clicks and editor actions, and records what their listeners receive. ConnectProgramView
 * reports a duration per value index. WeeklyScheduleView reports a day's entries, which the test
 * writes back into a ConnectListItem.WeeklySchedule so the item's encoded value and change flag
 * can be checked. The main looper is idled after clicks whose effects are posted.
 */
package de.lorderix.b2b

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.component.CheckableButton
import de.lorderix.b2b.component.ConnectProgramView
import de.lorderix.b2b.component.WeeklyScheduleView
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectListItem.WeeklySchedule.Entry
import de.lorderix.b2b.model.Message
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The values the Connect configuration views report to their listeners. */
@RunWith(RobolectricTestRunner::class)
class ConnectComponentsTest {
    /**
     * The views inflate themed widgets, so the application is wrapped in the app theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @After
    fun closeStore() = ObjectBox.boxStore.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws instead of returning null when the id is missing, so a wrong id fails at the lookup.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    @Test
    fun programViewReportsDurationsByValueIndex() {
        val view = ConnectProgramView(context)
        val reported = mutableListOf<Pair<Int, Int>>()
        view.setProgramChangedListener(object : ConnectProgramView.ProgramChangedListener {
            override fun onChanged(valueIndex: Int, durationInSec: Int) { reported += valueIndex to durationInSec }
        })
        // One program of 10 s and 5 s fills value indexes 0 and 1.
        view.setPrograms(listOf(ConnectProgramView.Program(10, 5)))
        val rows = view.find<ViewGroup>(R.id.llPrograms)
        rows.getChildAt(0).find<ImageButton>(R.id.ibAction).performClick()
        // The added row takes slots 2 and 3; removing it reports them as 0 and the rows left again.
        assertEquals(listOf(0 to 10, 1 to 5, 2 to 3, 3 to 1), reported)
        reported.clear()
        // Row 1 is the row the previous click added, so its action button now removes it.
        rows.getChildAt(1).find<ImageButton>(R.id.ibAction).performClick()
        assertEquals(listOf(2 to 0, 3 to 0, 0 to 10, 1 to 5), reported)

        // Editing a duration: the field shows seconds; 1800 s is the most a step may take.
        reported.clear()
        val flow = rows.getChildAt(0).find<CheckableButton>(R.id.btnFlow)
        // Clicking a step's button opens the duration editor for that step; idling lets it appear.
        flow.performClick()
        idle()
        val input = view.find<EditText>(R.id.tieDuration)
        assertEquals("10", input.text.toString())
        input.setText("90")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf(0 to 90), reported)
        assertEquals("90s", flow.text.toString())
        // The total under the rows is the 90 s of slot 0 plus the 5 s of slot 1, which is 95 s.
        assertEquals("1 minute 35 seconds", view.find<TextView>(R.id.tvDuration).text.toString())
        flow.performClick()
        idle()
        // One second over the limit: nothing new is reported, so the list still holds only the
        // earlier 0 to 90.
        input.setText("1801")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf(0 to 90), reported)
    }

    @Test
    fun weeklyScheduleViewReportsTheDaysEntriesWhichTheItemEncodes() {
        val item = ConnectListItem.WeeklySchedule(type = ConnectListItem.WeeklySchedule.Type.Shutdown())
        // Every child key of the shutdown type gets a zero IntValue first, so the item holds one
        // value per key before setHoursForDay writes into them.
        item.type.childKeys.forEach { item.addParamValue(ConnectListItem.IntValue(VelnovikGattParameter(2, it), 0, unit = null)) }
        item.setHoursForDay(0, listOf(Entry(0, LocalTime.of(6, 30), true)))
        // shutdown start, slot used, day 0, hour 6, minute 30
        assertEquals(0b1_1_000_00110_011110, item.value[0].value)

        val view = WeeklyScheduleView(context)
        val reported = mutableListOf<Pair<Int, List<Entry>>>()
        view.setOnWeeklyScheduleChangedListener(object : WeeklyScheduleView.OnWeeklyScheduleChangedListener {
            override fun onChanged(day: Int, entries: List<Entry>) {
                reported += day to entries
                item.setHoursForDay(day, entries)
            }
            override fun onError(message: Message) {}
        })
        // The view is filled from the item's own entries and options, so hour 6 of day 0 starts
        // checked.
        view.setSchedule(item.entries, item.hasMinutes(), item.getTimesPerDay(), item.hasShutdownOption())
        idle()
        assertEquals(true, view.find<CheckableButton>(R.id.hour6).isChecked)
        // Tuesday is day 1; hour 8 then adds an 8:00 entry, and the stop option flips its flag to
        // false, each reported once.
        view.find<CheckableButton>(R.id.tu).performClick()
        idle()
        view.find<CheckableButton>(R.id.hour8).performClick()
        idle()
        view.find<RadioButton>(R.id.rbShutdownStop).performClick()
        idle()
        assertEquals(listOf(1 to listOf(Entry(1, LocalTime.of(8, 0), true)), 1 to listOf(Entry(1, LocalTime.of(8, 0), false))), reported)
        // The listener writes each report back into the item, so day 0 keeps its 6:30 start and
        // day 1 holds only the last 8:00 entry.
        assertEquals(listOf(Entry(0, LocalTime.of(6, 30), true), Entry(1, LocalTime.of(8, 0), false)), item.entries)
        assertEquals(true, item.hasChanged())
    }
}
