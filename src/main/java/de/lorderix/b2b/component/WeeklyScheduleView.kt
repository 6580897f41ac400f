/*
 * Edits a weekly schedule. The user picks one of seven day buttons and then hour buttons, and each
 * checked hour holds a WeeklySchedule.Entry; changes go out through a listener. setSchedule loads
 * the entries, turns the optional minute picker and shutdown radio group on or off, and then
 * selects day 0. Day and hour clicks run as main-thread coroutines that take a shared mutex, so
 * each one sees the state the one before it left. Once a day is selected, checkedHours is that
 * day's inner map in schedule, so edits to it land in schedule directly. When the view is
 * disabled, hour clicks only show an existing entry, read-only.
 */
package de.lorderix.b2b.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.get

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import de.lorderix.b2b.R
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.databinding.ViewWeeklyScheduleBinding
import de.lorderix.b2b.model.ConnectListItem.WeeklySchedule
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText

import java.time.LocalTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WeeklyScheduleView @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : LinearLayout(ctx, attributeSet, defStyleAttr) {

    companion object {
        private val TAG = WeeklyScheduleView::class.java.canonicalName
    }

    /**
     * onChanged receives the selected day's child index in days and every entry currently stored
     * for that day, not just the one that changed.
     */
    interface OnWeeklyScheduleChangedListener {
        fun onChanged(day: Int, entries: List<WeeklySchedule.Entry>)
        fun onError(message: Message)
    }

    /**
     * Inflated and attached to this view. A button's child index in days is its weekday, and its
     * child index in hours is its hour of day.
     */
    private val binding = ViewWeeklyScheduleBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnWeeklyScheduleChangedListener? = null

    private var selectedDayView: CheckableButton
    /**
     * Null when no hour is selected. indexOfChild then finds no match and returns -1, so
     * getOrCreateCurrentEntry returns null.
     */
    private var selectedHourView: CheckableButton? = null

    /** Map<Weekday, Map<Hour, Entry>>, Weekday: 0 - 6 */
    private val schedule: Map<Int, MutableMap<Int, WeeklySchedule.Entry>> = buildMap(7) {
        // Keys 0 to 6 always exist, so for any valid weekday schedule[day] is non-null and only
        // its inner map is cleared or replaced.
        for (i in 0..6)
            put(i, mutableMapOf())
    }

    /**
     * Serializes the coroutines started by selectDay, selectHour and selectMinute, so a queued
     * minute update runs after a queued hour selection.
     */
    private val mutex = Mutex()
    /**
     * Keyed by hour. It starts as a separate empty map, and after the first selectDay it is the
     * same object as schedule[day].
     */
    private var checkedHours = mutableMapOf<Int, WeeklySchedule.Entry>()
    private var minuteViewEnabled: Boolean = false
    private var shutdownViewEnabled: Boolean = false
    /**
     * Maximum number of checked hours per day; null means no limit.
     */
    private var timesPerDay: Int? = null

    init {
        // Every child of days and hours is cast to CheckableButton on click, so the layout must
        // contain only those.
        selectedDayView = binding.days[0] as CheckableButton
        binding.days.children.forEach { view ->
            view.setOnClickListener {
                selectDay(it as CheckableButton)
            }
        }
        binding.hours.children.forEach { view ->
            view.setOnClickListener {
                selectHour(it as CheckableButton)
            }
        }
    }

    /**
     * Steps run in order: configure the optional controls, clear all seven inner maps, uncheck and
     * deselect every day, mark the days that have entries, then select day 0. Entries are keyed by
     * time.hour, so two entries for the same day and hour keep only the later one. entry.day must
     * be a child index of days.
     */
    fun setSchedule(entries: List<WeeklySchedule.Entry>,
                    hasMinutes: Boolean,
                    timesPerDay: Int?,
                    hasShutdownOption: Boolean) {
        configMinutesView(hasMinutes)
        configShutdownView(hasShutdownOption)
        this.timesPerDay = timesPerDay

        schedule.values.forEach {
            it.clear()
        }

        // Deselecting every day is needed so that the final selectDay passes its isSelected guard
        // and reloads the hour buttons.
        resetAllDays(selected = false, checked = false)

        entries.forEach { entry ->
            (binding.days[entry.day] as CheckableButton).isChecked = true
            schedule[entry.day]?.put(entry.time.hour, entry)
        }

        // Select first day
        selectDay(binding.days[0] as CheckableButton)
    }

    fun setOnWeeklyScheduleChangedListener(listener: OnWeeklyScheduleChangedListener) {
        this.listener = listener
    }

    /**
     * When enabled, the remove button unchecks the selected hour, drops its entry and reports the
     * day's remaining entries.
     */
    private fun configMinutesView(enable: Boolean) {
        minuteViewEnabled = enable
        if (enable) {
            binding.tvTimeMinute.setOnClickListener { onMinuteClicked() }
            binding.ibRemove.setOnClickListener {
                uncheckSelectedHour()
                val dayIndex = binding.days.indexOfChild(selectedDayView)
                listener?.onChanged(dayIndex, checkedHours.values.toList())
            }
        } else {
            binding.tvTimeMinute.setOnClickListener(null)
            binding.ibRemove.setOnClickListener(null)
        }
    }

    /**
     * When enabled, checking a radio button copies the current entry with the new shutdownStart
     * value into checkedHours. It reports only when the value actually changes.
     */
    private fun configShutdownView(enable: Boolean) {
        shutdownViewEnabled = enable
        if (enable) {
            binding.rgShutdown.setOnCheckedChangeListener { group, checkedId ->
                val rb = group.findViewById<RadioButton>(checkedId)
                // The group listener also fires when a check is cleared, with an id that matches
                // no button, so only a real checked button is handled.
                if (rb?.isChecked == true) {
                    val entry = getOrCreateCurrentEntry()
                    // Example: checking rbShutdownStop gives false. An entry at 07:00 with
                    // shutdownStart = true is then replaced by a copy with false, and onChanged is
                    // called.
                    val shutdownStart = checkedId == R.id.rbShutdownStart

                    if (entry != null) {
                        if (entry.shutdownStart != shutdownStart) {
                            checkedHours[entry.time.hour] = entry.copy(shutdownStart = shutdownStart)
                            val dayIndex = binding.days.indexOfChild(selectedDayView)
                            listener?.onChanged(dayIndex, checkedHours.values.toList())
                        }
                    }
                }
            }
        } else {
            binding.rgShutdown.setOnCheckedChangeListener(null)
        }
    }

    /**
     * Does nothing if the day is already selected. Otherwise it moves the selection, swaps
     * checkedHours to that day's map, syncs the hour buttons and hides the time and shutdown
     * panels.
     */
    private fun selectDay(dayView: CheckableButton) {
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                if (!dayView.isSelected) {
                    resetAllDays(selected = false)
                    dayView.isSelected = true
                    selectedDayView = dayView
                    val dayIndex = binding.days.indexOfChild(dayView)
                    // The fallback map is used only for an index of -1 and is not stored in
                    // schedule.
                    checkedHours = schedule.getOrDefault(dayIndex, mutableMapOf())
                    binding.hours.children.filterIsInstance<CheckableButton>().forEachIndexed { index, view ->
                        view.isSelected = false
                        // Button index is the hour. For example, button 9 is checked if the day
                        // has an entry at hour 9.
                        view.isChecked = checkedHours.containsKey(index)
                    }
                    binding.clTime.visibility = GONE
                    binding.rgShutdown.visibility = GONE
                }
            }
        }
    }

    private fun resetAllDays(selected: Boolean? = null, checked: Boolean? = null) {
        binding.days.children.filterIsInstance<CheckableButton>().forEach {
            if (selected != null) {
                it.isSelected = selected
            }
            if (checked != null) {
                it.isChecked = checked
            }
        }
    }

    /**
     * When enabled, clicking the selected hour removes it, unless the minute view is on. Clicking
     * any other hour selects it, subject to the timesPerDay limit. When disabled, it shows only
     * the clicked hour's existing entry.
     */
    private fun selectHour(hourView: CheckableButton) {
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                val dayIndex = binding.days.indexOfChild(selectedDayView)
                val hourIndex = binding.hours.indexOfChild(hourView)

                if (isEnabled) {
                    if (hourView.isSelected) {
                        if (minuteViewEnabled) {
                            // Minute selector opens via binding.tvTimeMinute.setOnClickListener
                            return@launch
                        }

                        // Unselect hour
                        uncheckSelectedHour()
                        listener?.onChanged(dayIndex, checkedHours.values.toList())
                    } else {
                        // Try to select hour
                        val timesPerDay = this@WeeklyScheduleView.timesPerDay

                        if (timesPerDay != null) {
                            // Example: with timesPerDay = 2 and hours 8 and 12 checked, clicking
                            // 15 reports an error. Clicking 8 passes, because it already has an
                            // entry.
                            if (checkedHours.size == timesPerDay && !checkedHours.containsKey(hourIndex)) {
                                // Show error
                                val errorMessage = Message.Snackbar(
                                    ResourceText(
                                        R.string.connect_schedulerTooManyHoursError,
                                        timesPerDay
                                    )
                                )
                                listener?.onError(errorMessage)
                                return@launch
                            }
                        }

                        // Only one hour is selected at a time. The checked marks on other hours
                        // stay.
                        unselectAllHours()

                        hourView.isSelected = true
                        hourView.isChecked = true
                        selectedHourView = hourView
                        selectedDayView.isChecked = true
                        // A new hour gets an entry at hour:00 with shutdownStart = true, stored in
                        // checkedHours, so the onChanged call below already includes it.
                        getOrCreateCurrentEntry()?.let { entry ->
                            if (minuteViewEnabled) {
                                binding.clTime.visibility = VISIBLE
                                binding.ibRemove.visibility = VISIBLE
                                binding.tvTimeHour.text =
                                    context.getString(
                                        R.string.connect_weekly_schedule_time_hour,
                                        entry.time.hour
                                    )
                                binding.tvTimeMinute.text =
                                    context.getString(
                                        R.string.connect_weekly_schedule_time_minute,
                                        entry.time.minute
                                    )
                            }
                            if (shutdownViewEnabled) {
                                binding.rgShutdown.visibility = VISIBLE
                                // Re-enables the radio buttons that the read-only branch disables.
                                binding.rgShutdown.forEach { it.isEnabled = true }
                                // This check fires the shutdown listener, but the entry already
                                // holds this value, so it reports no second change.
                                binding.rgShutdown.check(
                                    if (entry.shutdownStart) R.id.rbShutdownStart else R.id.rbShutdownStop
                                )
                            }
                            listener?.onChanged(dayIndex, checkedHours.values.toList())
                        }
                    }
                } else {
                    unselectAllHours()

                    binding.clTime.visibility = GONE
                    binding.rgShutdown.visibility = GONE

                    // Only reads the map and creates nothing, so clicking an unchecked hour while
                    // disabled shows no panels.
                    val entry = checkedHours[hourIndex]

                    entry?.let {
                        hourView.isSelected = true

                        if (minuteViewEnabled) {
                            binding.clTime.visibility = VISIBLE
                            binding.tvTimeHour.text =
                                context.getString(
                                    R.string.connect_weekly_schedule_time_hour,
                                    entry.time.hour
                                )
                            binding.tvTimeMinute.text =
                                context.getString(
                                    R.string.connect_weekly_schedule_time_minute,
                                    entry.time.minute
                                )
                            // Hidden here so a disabled view offers no way to remove the hour.
                            binding.ibRemove.visibility = GONE
                        }

                        if (shutdownViewEnabled) {
                            binding.rgShutdown.visibility = VISIBLE
                            binding.rgShutdown.forEach { it.isEnabled = false }
                            binding.rgShutdown.check(
                                if (entry.shutdownStart) R.id.rbShutdownStart else R.id.rbShutdownStop
                            )
                        }
                    }
                }
            }
        }
    }

    private fun unselectAllHours() {
        binding.hours.children.filterIsInstance<CheckableButton>().forEach { it.isSelected = false }
    }

    /**
     * Does nothing when no hour is selected. Otherwise it removes that hour's entry from the day's
     * map and leaves the day checked only if other hours remain.
     */
    private fun uncheckSelectedHour() {
        this.selectedHourView?.let { hourView ->
            this.selectedHourView = null
            hourView.isSelected = false
            hourView.isChecked = false
            val hourIndex = binding.hours.indexOfChild(hourView)
            checkedHours.remove(hourIndex)
            // Check day view if hours aren't empty
            selectedDayView.isChecked = checkedHours.isNotEmpty()
            binding.clTime.visibility = GONE
            binding.rgShutdown.visibility = GONE
        }
    }

    /**
     * Works only when the context is a FragmentActivity and an hour is selected. It opens a
     * 24-hour clock picker preset to the current entry's time.
     */
    private fun onMinuteClicked() {
        val activity = context as? FragmentActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            getOrCreateCurrentEntry()?.let { entry ->
                val picker = MaterialTimePicker.Builder()
                    .setTitleText(R.string.connect_weekly_schedule_select_time)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setHour(entry.time.hour)
                    .setMinute(entry.time.minute)
                    .build()
                    .apply {
                        addOnPositiveButtonClickListener {
                            // Keeps the minute label highlighted while the confirmed time is
                            // applied. The dismiss listener below clears the highlight.
                            binding.tvTimeMinute.isSelected = true
                            selectMinute(this, entry.time.hour)
                        }
                        addOnDismissListener {
                            binding.tvTimeMinute.isSelected = false
                        }
                    }
                picker.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * If the picker's hour differs, the old hour's entry is removed and the new hour's button is
     * selected first. Example: the entry is 08:00 and the picker returns 10:30. Hour 8 is
     * unchecked, selectHour on button 10 creates 10:00, and the coroutine below rewrites it to
     * 10:30. If the limit blocks hour 10, no hour is selected and the minute update does nothing.
     */
    private fun selectMinute(picker: MaterialTimePicker, currentHour: Int) {
        val hour = picker.hour
        if (currentHour != hour) {
            uncheckSelectedHour()
            selectHour(binding.hours.children.filterIsInstance<CheckableButton>().elementAt(hour))
        }
        val minute = picker.minute
        // selectHour applies the new hour in a later main-thread coroutine, so the minute is
        // applied in the next one, after the hour is selected.
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                getOrCreateCurrentEntry()?.let { entry ->
                    checkedHours[hour] = entry.copy(
                        time = LocalTime.of(hour, minute)
                    )
                    // The labels show the confirmed hour and minute here, because the entry's
                    // stored time has just changed.
                    binding.tvTimeHour.text = context.getString(R.string.connect_weekly_schedule_time_hour, hour)
                    binding.tvTimeMinute.text = context.getString(R.string.connect_weekly_schedule_time_minute, minute)
                    val dayIndex = binding.days.indexOfChild(selectedDayView)
                    listener?.onChanged(dayIndex, checkedHours.values.toList())
                }
            }
        }
    }

    /**
     * Returns the entry for the selected day and hour, creating a default one when none exists.
     */
    private fun getOrCreateCurrentEntry(): WeeklySchedule.Entry? {
        val dayIndex = binding.days.indexOfChild(selectedDayView)
        val hourIndex = binding.hours.indexOfChild(selectedHourView)

        return if (dayIndex != -1 && hourIndex != -1) {
            // computeIfAbsent also stores the default entry, so calling this for a lookup alone
            // already adds the hour to the day's schedule.
            checkedHours.computeIfAbsent(hourIndex) {
                WeeklySchedule.Entry(
                    day = dayIndex,
                    time = LocalTime.of(hourIndex, 0),
                    shutdownStart = true
                )
            }
        } else null
    }
}
