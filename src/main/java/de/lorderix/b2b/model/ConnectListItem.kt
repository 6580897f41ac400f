/*
 * ConnectListItem models the rows of a device settings list. It has fixed rows (empty notice, help
 * button, header, preset) and Value rows, each bound to one VelnovikGattParameter. A Value keeps
 * an editable value next to an original baseline: hasChanged compares them and
 * applyValueAsOriginal commits the edit. Display text comes from string resources named "connect_"
 * plus the parameter key. Integer and range values go through convertToTimeValue, which turns
 * duration-like strings into compact day, hour, minute and second text. WeeklySchedule,
 * PairedSerials and Programs hold lists of child values and count as changed when any child has
 * changed; WeeklySchedule also decodes and encodes packed schedule slots.
 */
package de.lorderix.b2b.model

import android.content.Context
import android.util.Log
import de.lorderix.b2b.R
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.extension.toDebugString
import de.lorderix.b2b.misc.getPowersOf2
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration
import org.apache.commons.lang3.builder.ToStringBuilder

sealed class ConnectListItem {
  open var conditions: List<LayoutItemCondition> = emptyList()
  /**
   * Each read returns a new random UUID, so rows without an override never keep the same key
   * between calls. Value rows override this with the parameter key.
   */
  open val key: String
    get() = UUID.randomUUID().toString()
  var debugTag: String? = null

  data class NoItems(
    val text: Int
  ) : ConnectListItem()

  data class HelpButton(
    val text: Int
  ) : ConnectListItem()

  data class Header(
    val text: Int
  ) : ConnectListItem()

  data class Preset(
    val name: String? = null
  ) : ConnectListItem()

  /**
   * A settings row backed by a device parameter. Writes through paramValue may be validated
   * (Picker, Range), but assigning value directly skips those checks.
   */
  sealed class Value<T> : ConnectListItem() {
    abstract val parameter: VelnovikGattParameter
    abstract var value: T
    abstract var original: T
    abstract val unit: String?
    abstract val writable: Boolean
    abstract fun hasChanged(): Boolean
    abstract var paramValue: T
    override val key: String
      get() = parameter.key

    /**
     * The parameter key, as used in plain-text summaries.
     */
    val name: String
      get() = parameter.key

    /**
     * The value as plain text; null when there is no value.
     */
    fun valueToString(): String? = value?.toString()

    open fun getLocalizedLabel(context: Context): String {
      // Builds the resource name from the parameter key, e.g. key "operationMode" looks up
      // "connect_operationMode".
      return context.findString("connect_${parameter.key}")
    }

    abstract fun getLocalizedValue(context: Context): String
    fun toDebugString(): String {
      return ToStringBuilder(this)
        .append("parameter", parameter.toDebugString())
        .append("value", value)
        .append("original", original)
        .append("unit", unit)
        .append("writable", writable)
        .append("conditions", conditions)
        .toString()
    }

    protected fun convertToPickerValue(context: Context, value: Int): String {
      // Builds the picker resource name from the key and the number, e.g. key "operationMode" with
      // value 2 looks up "connect_operationMode_2".
      return context.findString("connect_${parameter.key}_$value")
    }

    /**
     * After this call, scalar values report hasChanged false until edited again. List-based values
     * compare their children instead, so this assignment alone does not clear their children's
     * changes.
     */
    fun applyValueAsOriginal() {
      original = value
    }

    /**
     * Only text ending in "s" is parsed as a Kotlin Duration, after its spaces are removed.
     * Example: "90 s" becomes "90s", which is 1m 30s. "500 ms" gives 0 whole seconds and 500000000
     * nanos, so it prints "0.5s". A zero duration leaves every part empty and returns "". Other
     * text such as "5 %" is returned unchanged, and null becomes "".
     */
    protected fun convertToTimeValue(value: String?): String {
      if (value?.endsWith("s") == true) {
        val duration: Duration
        try {
          duration = Duration.parse(value.replace(" ", ""))
        } catch (e: Exception) {
          Log.e(TAG, "Invalid duration format.", e)
          // If the text cannot be parsed, the input is shown as it is.
          return value
        }
        var result = ""
        try {
          // Each unit takes only the remainder left after the larger units. Parts equal to zero
          // are left out, so 3600 seconds prints just "1h".
          val days = duration.inWholeDays
          val hours = duration.inWholeHours % 24
          val minutes = duration.inWholeMinutes % 60
          val seconds = duration.inWholeSeconds % 60
          val nanos = duration.inWholeNanoseconds % 1_000_000_000
          if (days > 0) {
            result += "${days}d "
          }
          if (hours > 0) {
            result += "${hours}h "
          }
          if (minutes > 0) {
            result += "${minutes}m "
          }
          if (seconds > 0 || nanos > 0) {
            // The nanosecond remainder is added as a nine-place fraction. stripTrailingZeros and
            // toPlainString avoid output like "1.250000000s", e.g. 1.25 s prints "1.25s".
            result += "${BigDecimal.valueOf(seconds).add(BigDecimal.valueOf(nanos, 9)).stripTrailingZeros().toPlainString()}s "
          }
          return result.trimEnd()
        } catch (e: Exception) {
          Log.e(TAG, "Invalid duration format.", e)
          // Returns whatever parts were built before the failure, without trimming.
          return result
        }
      }
      return value ?: ""
    }
  }

  /**
   * A value that opens further items; summaries show only its name.
   */
  abstract class SubMenu<T> : Value<T>()

  /**
   * The paramValue getter turns a null value into "" for writing, while value itself stays null.
   * Localization passes the raw value to findString as a second argument.
   */
  data class StringValue(
    override val parameter: VelnovikGattParameter,
    override var value: String?,
    override var original: String? = value,
    override val unit: String? = "",
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList()
  ) : Value<String?>() {
    override fun hasChanged(): Boolean {
      return value != original
    }

    override fun getLocalizedValue(context: Context): String {
      return context.findString("connect_$value", value)
    }

    override var paramValue: String?
      get() = value ?: ""
      set(value) {
        this.value = value
      }
  }

  data class IntValue(
    override val parameter: VelnovikGattParameter,
    override var value: Int,
    override var original: Int = value,
    override val unit: String?,
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList()
  ) : Value<Int>() {
    override fun hasChanged(): Boolean {
      return value != original
    }

    /**
     * The display form is chosen by parameter key. For sensorErrorFlag, each element that
     * getPowersOf2 returns for the value is looked up and the results are joined with ", ". Any
     * other key is sent to duration formatting with the unit appended, e.g. 3600 with unit "s"
     * gives "1h". A null unit leaves "3600 ", which does not end in "s", so it comes back
     * unchanged with a trailing space.
     */
    override fun getLocalizedValue(context: Context): String {
      return when (parameter.key) {
        "PL_ConnectedDevice" -> context.findString("connect_PL_ConnectedDevice_$value")
        "valveState", "operationMode", "forcePower", "batteryType" -> convertToPickerValue(
          context,
          value
        )
        "sensorErrorFlag" -> getPowersOf2(value).joinToString { flag -> context.findString("connect_sensorErrorFlag_$flag") }
        "deviceType" -> context.findString("connect_device_$value")
        else -> convertToTimeValue("$value ${unit ?: ""}")
      }
    }

    override var paramValue: Int
      get() = value
      set(value) {
        this.value = value
      }
  }

  data class FloatValue(
    override val parameter: VelnovikGattParameter,
    override var value: Float,
    override var original: Float = value,
    override val unit: String?,
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList()
  ) : Value<Float>() {
    override fun hasChanged(): Boolean {
      return value != original
    }

    override fun getLocalizedValue(context: Context): String {
      // Float values are not duration-formatted. A null unit leaves a trailing space.
      return "$value ${unit ?: ""}"
    }

    override var paramValue: Float
      get() = value
      set(value) {
        this.value = value
      }
  }

  data class Picker(
    override val parameter: VelnovikGattParameter,
    override var value: Int,
    override var original: Int = value,
    override val unit: String? = "",
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList(),
    val values: List<Int>,
    val disabledValues: List<Int> = emptyList(),
    val messageKey: String? = null
  ) : Value<Int>() {
    override fun hasChanged(): Boolean {
      return value != original
    }

    override fun getLocalizedValue(context: Context): String {
      return convertToPickerValue(context, value)
    }

    override var paramValue: Int
      get() = value
      set(value) {
        // A value that is not in values is ignored without any error. disabledValues is not
        // checked here.
        if (values.contains(value)) {
          this.value = value
        }
      }
  }

  data class Range(
    override val parameter: VelnovikGattParameter,
    override var value: Int,
    override var original: Int = value,
    override val unit: String?,
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList(),
    val minValue: Int?,
    val maxValue: Int?,
    val factor: Float?
  ) : Value<Int>() {
    override fun hasChanged(): Boolean {
      return value != original
    }

    override fun getLocalizedValue(context: Context): String {
      // Uses the scaled display text, e.g. value 30, factor 0.5 and unit "s" give "15 s", which
      // becomes "15s".
      return convertToTimeValue("$displayValue ${unit ?: ""}")
    }

    override var paramValue: Int
      get() = value
      set(value) {
        // Both bounds are inclusive, and a null bound means no limit on that side. An out-of-range
        // write is ignored without any error.
        if (minValue != null) {
          if (value < minValue) {
            return
          }
        }
        if (maxValue != null) {
          if (value > maxValue) {
            return
          }
        }
        this.value = value
      }
    /**
     * Uses at most one fraction digit and always a dot separator, whatever the device locale is.
     * Example: 25 × 0.1 shows "2.5" and 20 × 0.1 shows "2".
     */
    private val decimalFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
    val displayValue: String
      get() {
        return when {
          // A null, zero or negative factor shows the raw integer.
          factor != null && factor > 0f -> {
            decimalFormat.format(value * factor)
          }
          else -> value.toString()
        }
      }
  }

  /**
   * The value list holds one IntValue per schedule slot. By default original is the same list
   * object as value, so change tracking relies on each child's own original.
   */
  data class WeeklySchedule(
    override val parameter: VelnovikGattParameter = VelnovikGattParameter(
      1,
      "autoFlushWeeklySchedule"
    ),
    override var value: MutableList<IntValue> = mutableListOf(),
    override var original: MutableList<IntValue> = value,
    override val unit: String? = null,
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList(),
    val type: Type
  ) : Value<MutableList<IntValue>>() {

    /**
     * In Old, each weekday has two hour slots (14 keys) holding a plain hour, and 255 marks an
     * empty slot in setHoursForDay and reset. In New, there are 28 packed slots, four per day on
     * average, and 0 marks an empty slot.
     */
    sealed class Type(val key: String, val childKeys: List<String>, val timesPerDay: Int) {
      class Old : Type(
        "weeklyCalendarOld",
        listOf(
          "mondayHour1",
          "mondayHour2",
          "tuesdayHour1",
          "tuesdayHour2",
          "wednesdayHour1",
          "wednesdayHour2",
          "thursdayHour1",
          "thursdayHour2",
          "fridayHour1",
          "fridayHour2",
          "saturdayHour1",
          "saturdayHour2",
          "sundayHour1",
          "sundayHour2",
        ),
        2
      )

      abstract class New(key: String) : Type(
        key,
        listOf(
          "schedule2A_00",
          "schedule2A_01",
          "schedule2A_02",
          "schedule2A_03",
          "schedule2A_04",
          "schedule2A_05",
          "schedule2A_06",
          "schedule2A_07",
          "schedule2A_08",
          "schedule2A_09",
          "schedule2B_00",
          "schedule2B_01",
          "schedule2B_02",
          "schedule2B_03",
          "schedule2B_04",
          "schedule2B_05",
          "schedule2B_06",
          "schedule2B_07",
          "schedule2B_08",
          "schedule2B_09",
          "schedule2C_00",
          "schedule2C_01",
          "schedule2C_02",
          "schedule2C_03",
          "schedule2C_04",
          "schedule2C_05",
          "schedule2C_06",
          "schedule2C_07",
        ),
        4
      )

      class Flush :
        New("weeklyCalendarFlush")

      class Shutdown :
        New("weeklyCalendarShutdown")
    }

    override fun hasChanged(): Boolean {
      value.forEach { if (it.hasChanged()) return true }
      return false
    }

    override fun getLocalizedValue(context: Context): String {
      return ""
    }

    override var paramValue: MutableList<IntValue>
      get() = value
      set(value) {
        this.value.clear()
        this.value.addAll(value)
      }

    /**
     * Rows are keyed by calendar type, so flush and shutdown schedules stay apart even though both
     * use the same default parameter.
     */
    override val key: String
      get() = this.type.key

    fun addParamValue(hour: IntValue) {
      this.value.add(hour)
    }

    fun getTimesPerDay(): Int = type.timesPerDay
    fun hasMinutes(): Boolean = type is Type.New
    fun hasShutdownOption(): Boolean = type is Type.Shutdown

    /**
     * Decodes every slot into an Entry with days counted from Monday = 0. A slot that fails to
     * decode, such as hour 25, which makes LocalTime.of throw, is logged and skipped.
     */
    val entries: List<Entry> get() {
      val result = mutableListOf<Entry>()
      value.forEach {
        try {
          when (type) {
            is Type.Old -> {
              // Example: key "tuesdayHour2" gives "TUESDAY", which is day 1. Hours outside 0..23,
              // such as the 255 empty marker, are skipped.
              val weekdayStr = it.parameter.key.substringBefore("Hour").uppercase()
              val weekday = DayOfWeek.valueOf(weekdayStr).value - 1
              val hour = it.value
              if (hour in 0..23) {
                result.add(Entry(weekday, LocalTime.of(hour, 0), false))
              }
            }
            is Type.New -> {
              // Example: 53726 is 1101000111011110 in binary. That decodes to shutdown true, day 2
              // (010), hour 7 (00111) and minute 30 (011110), so Entry(2, 07:30, true).
              if (it.value != 0) {
                // Bit layout: shutdown flag, unused bit, 3 bits day, 5 bits hour, 6 bits minute
                val bitString = it.value.toString(2).padStart(16, '0')
                val shutdownStart = bitString.substring(0, 1).toInt(2) == 1
                val weekday = bitString.substring(2, 5).toInt(2)
                val hour = bitString.substring(5, 10).toInt(2)
                val minute = bitString.substring(10, 16).toInt(2)
                result.add(Entry(weekday, LocalTime.of(hour, minute), shutdownStart))
              }
            }
          }
        } catch (e: Exception) {
          TAG.let { tag -> Log.e(tag, "Invalid entry", e) }
        }
      }
      return result
    }

    /**
     * day is counted from Monday = 0. In Old, the first two given entries fill Hour1 and Hour2 in
     * the order given; a missing entry writes 255, further entries are ignored and minutes are
     * dropped.
     */
    fun setHoursForDay(day: Int, entries: List<Entry>) {
      when (type) {
        is Type.Old -> {
          val day = DayOfWeek.of(day + 1).name.lowercase()
          val daysTimings = entries.toMutableList()
          val key1 = "${day}Hour1"
          value.find { it.parameter.key == key1 }?.let {
            val firstEntry = daysTimings.removeFirstOrNull()
            val firstHour = firstEntry?.time?.hour ?: 255
            it.value = firstHour
          }
          val key2 = "${day}Hour2"
          value.find { it.parameter.key == key2 }?.let {
            val secondEntry = daysTimings.removeFirstOrNull()
            val secondHour = secondEntry?.time?.hour ?: 255
            it.value = secondHour
          }
        }
        is Type.New -> {
          // New slots have no fixed day. The whole schedule is decoded, this day's entries are
          // replaced, and all entries are repacked from the first slot.
          val allEntries = this.entries.toMutableList()
          allEntries.removeIf { it.day == day }
          entries.forEach { allEntries.add(it) }
          // Sorting by day, then time, fixes the slot order. Because every slot is rewritten,
          // entries of other days may move to other slots and then show as changed.
          allEntries.sortWith(compareBy({ it.day }, { it.time }))
          value.forEach {
            val entry = allEntries.removeFirstOrNull()
            if (entry != null) {
              // The second bit is always set, so a used slot is never 0. Example: Monday 00:00
              // without shutdown gives "0100000000000000", which is 16384 and stays distinct from
              // an empty slot. Entries beyond the slot count are dropped.
              it.value = (
                (if (entry.shutdownStart) "1" else "0")
                  + "1"
                  + entry.day.toString(2).padStart(3, '0')
                  + entry.time.hour.toString(2).padStart(5, '0')
                  + entry.time.minute.toString(2).padStart(6, '0')
                ).toInt(2)
            } else {
              // Slots left over after all entries are placed are cleared to the empty marker.
              it.value = 0
            }
          }
        }
      }
    }

    /**
     * Returns only the slots whose value differs from their own original, which are the ones that
     * need writing.
     */
    fun getChangedHours(): MutableCollection<IntValue> {
      val result = mutableListOf<IntValue>()
      value.forEach {
        if (it.hasChanged()) {
          result.add(it)
        }
      }
      return result
    }

    /**
     * Each copy keeps its child's original, so a cleared slot that was set before reports a
     * change. A new list replaces value, which leaves the list that original refers to untouched.
     */
    fun reset() {
      val result = mutableListOf<IntValue>()
      value.forEach {
        result.add(it.copy(value = when (type) {
          is Type.Old -> 255
          is Type.New -> 0
        }))
      }
      this.value = result
    }

    data class Entry(val day: Int, val time: LocalTime, val shutdownStart: Boolean)

    companion object {
      private val TAG = WeeklySchedule::class.java.canonicalName
    }
  }

  /**
   * Each child holds one serial, and "0" marks an empty slot.
   */
  data class PairedSerials(
    override val parameter: VelnovikGattParameter = VelnovikGattParameter(
      1,
      "pairedSerials"
    ),
    override var value: MutableList<StringValue> = mutableListOf(),
    override var original: MutableList<StringValue> = value,
    override val unit: String? = null,
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList()
  ) : Value<MutableList<StringValue>>() {
    override fun hasChanged(): Boolean {
      value.forEach { if (it.hasChanged()) return true }
      return false
    }

    override fun getLocalizedLabel(context: Context): String {
      return ""
    }

    override fun getLocalizedValue(context: Context): String {
      // When every slot is empty, a "none connected" text is shown; otherwise the serials are
      // shown one per line.
      val pairs = value.filter { it.value != "0" }
      return if (pairs.isEmpty()) {
        context.getString(R.string.connect_none_connected_accessories)
      } else {
        pairs.map { it.value }.joinToString("\n")
      }
    }

    override var paramValue: MutableList<StringValue>
      get() = value
      set(value) {
        this.value.clear()
        this.value.addAll(value)
      }
  }

  /**
   * Holds program parameters as child IntValues, tracked for changes one child at a time.
   */
  data class Programs(
    override val parameter: VelnovikGattParameter = VelnovikGattParameter(
      1,
      "programs"
    ),
    override var value: MutableList<IntValue> = mutableListOf(),
    override var original: MutableList<IntValue> = value,
    override val unit: String? = null,
    override val writable: Boolean = false,
    override var conditions: List<LayoutItemCondition> = emptyList()
  ) : Value<MutableList<IntValue>>() {
    override fun hasChanged(): Boolean {
      value.forEach { if (it.hasChanged()) return true }
      return false
    }

    override fun getLocalizedValue(context: Context): String {
      return ""
    }

    override var paramValue: MutableList<IntValue>
      get() = value
      set(value) {
        this.value.clear()
        this.value.addAll(value)
      }

    fun addParamValue(paramValue: IntValue) {
      this.value.add(paramValue)
    }

    /**
     * Returns only the children edited since their originals, in list order.
     */
    fun getChangedValues(): MutableCollection<IntValue> {
      val result = mutableListOf<IntValue>()
      value.forEach {
        if (it.hasChanged()) {
          result.add(it)
        }
      }
      return result
    }
  }

  companion object {
    /**
     * Logging tag for Value's duration parsing. WeeklySchedule logs under its own tag instead.
     */
    private val TAG = ConnectListItem::class.qualifiedName
  }
}
