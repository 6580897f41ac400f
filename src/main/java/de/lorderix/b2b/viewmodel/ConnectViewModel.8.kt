package de.lorderix.b2b.viewmodel

import de.lorderix.b2b.extension.findStringIdentifier
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.LayoutItem
import de.lorderix.b2b.model.LayoutItemCondition
import fi.velnovik.taelekblelibrary.VelnovikService
import fi.velnovik.taelekblelibrary.spec.VelnovikGattParameter
import java.math.BigDecimal

class ConnectViewModel : BaseViewModel() {

    private suspend fun buildItem(
        velnovikService: VelnovikService,
        infoParamsByKey: Map<String, VelnovikGattParameter>,
        settingParamsByKey: Map<String, VelnovikGattParameter>,
        layoutItem: LayoutItem
    ): ConnectListItem {
        if (layoutItem.type == "connectHelpButton") {
            return ConnectListItem.HelpButton(context.findStringIdentifier(layoutItem.key))
        }
        if (layoutItem.type == "headline") {
            return ConnectListItem.Header(context.findStringIdentifier(layoutItem.key))
        }
        if (listOf("weeklyCalendarOld", "weeklyCalendarFlush", "weeklyCalendarShutdown").contains(layoutItem.key)) {
            val type: ConnectListItem.WeeklySchedule.Type = when (layoutItem.key) {
                "weeklyCalendarOld" -> ConnectListItem.WeeklySchedule.Type.Old()
                "weeklyCalendarFlush" -> ConnectListItem.WeeklySchedule.Type.Flush()
                "weeklyCalendarShutdown" -> ConnectListItem.WeeklySchedule.Type.Shutdown()
                else -> throw IllegalArgumentException("${layoutItem.key} is not allowed")
            }
            val schedule = ConnectListItem.WeeklySchedule(type = type)
            // Each day of the schedule is built from its own settings parameter
            for (childKey in schedule.type.childKeys) {
                // Children always go through the settings_params lookup and inherit the parent's
                // writable flag.
                val childItem = LayoutItem(childKey, "settings_params", layoutItem.writable)
                schedule.addParamValue(
                    buildItem(velnovikService, infoParamsByKey, settingParamsByKey, childItem) as ConnectListItem.IntValue
                )
            }
            return schedule
        }
        if (layoutItem.key == "scheduleSelection") {
            val programs = ConnectListItem.Programs()
            for (childKey in listOf("flowTime1", "pauseTime1", "flowTime2", "pauseTime2", "flowTime3", "pauseTime3")) {
                val childItem = LayoutItem(childKey, "settings_params", layoutItem.writable)
                programs.addParamValue(
                    buildItem(velnovikService, infoParamsByKey, settingParamsByKey, childItem) as ConnectListItem.IntValue
                )
            }
            return programs
        }
        if (layoutItem.key == "pairedSerials") {
            val serials = mutableListOf<ConnectListItem.StringValue>()
            for (i in 1..10) {
                // Builds pairedSerial1 to pairedSerial10. Each must be a string parameter with no
                // type for the cast below.
                val childItem = LayoutItem("pairedSerial$i", "settings_params")
                serials.add(
                    buildItem(velnovikService, infoParamsByKey, settingParamsByKey, childItem) as ConnectListItem.StringValue
                )
            }
            return ConnectListItem.PairedSerials(serials = serials)
        }

        // Only info_params and settings_params resolve a parameter. Any other type, or a key
        // missing from its map, aborts the whole build.
        val parameter = when (layoutItem.type) {
            "info_params" -> infoParamsByKey[layoutItem.key]
            "settings_params" -> settingParamsByKey[layoutItem.key]
            else -> null
        } ?: throw Exception("Unknown velnovikGattParameter: ${layoutItem.key}")

        // A value that could not be read becomes "", which ends up as 0 or an empty string below.
        val value = getParamDelayed(velnovikService, parameter) ?: ""

        when (parameter.type) {
            null -> {
                return if (parameter.string) {
                    ConnectListItem.StringValue(parameter, value.trim())
                } else {
                    buildNumberItem(parameter, value)
                }
            }
            "picker" -> {
                // Restrict the offered picker values to the device's current min/max limits
                var pickerData = parameter.pickerData ?: emptyList()
                // A limit is applied only when it could be read. If no entries fall inside the
                // limits, the picker is left empty, and the current value is not clamped.
                val minValue = getMinValueDelayed(velnovikService, parameter)
                if (minValue != null) {
                    pickerData = pickerData.filter { it >= minValue }
                }
                val maxValue = getMaxValueDelayed(velnovikService, parameter)
                if (maxValue != null) {
                    pickerData = pickerData.filter { it <= maxValue }
                }
                return ConnectListItem.Picker(
                    parameter,
                    toIntOrZero(value),
                    unit = parameter.unit,
                    writable = layoutItem.writable,
                    pickerData = pickerData,
                    messageKey = layoutItem.messageKey
                )
            }
            "range" -> {
                // Read-only ranges are shown as plain numbers without reading min or max.
                if (!layoutItem.writable) {
                    return buildNumberItem(parameter, value)
                }
                val intValue = toIntOrZero(value)
                val unit = parameter.unit
                val minValue = getMinValueDelayed(velnovikService, parameter)
                val maxValue = getMaxValueDelayed(velnovikService, parameter)
                return ConnectListItem.Range(
                    parameter,
                    intValue,
                    unit = unit,
                    minValue = minValue,
                    maxValue = maxValue,
                    factor = parameter.factor
                )
            }
            else -> throw Exception("Unknown VelnovikGattParameter type: ${parameter.type}")
        }
    }

    private fun buildNumberItem(velnovikGattParameter: VelnovikGattParameter, value: String): ConnectListItem {
        val factor = velnovikGattParameter.factor
        return if (factor != null) {
            ConnectListItem.FloatValue(velnovikGattParameter, toFloatOrZero(value, factor), unit = velnovikGattParameter.unit)
        } else {
            ConnectListItem.IntValue(velnovikGattParameter, toIntOrZero(value), unit = velnovikGattParameter.unit)
        }
    }

    // Strips every non-digit character before parsing
    private fun toIntOrZero(value: String): Int {
        // Every non-digit is removed before parsing, so "25 °C" gives 25. An empty or digit-free
        // string, or a digit run too long for Int, gives 0.
        return Regex("\\D").replace(value, "").toIntOrNull() ?: 0
    }

    // Parses the digits of the raw value and scales them by the parameter's factor
    private fun toFloatOrZero(value: String, factor: Float): Float {
        // Same digit stripping as toIntOrZero. Multiplying as BigDecimal of the printed values
        // keeps the decimal product, so "215" with factor 0.1 gives 21.5.
        val number = Regex("\\D").replace(value, "").toFloatOrNull() ?: 0.0f
        return BigDecimal(number.toString()).multiply(BigDecimal(factor.toString())).toFloat()
    }

    // Keeps items without conditions, and items with a matching ParameterEquals condition
    // that comes before any Hidden condition
    internal fun filterNodes(list: List<ConnectListItem>): List<ConnectListItem> {
        // Only Value items feed the lookup. If two items share a parameter key, associate keeps
        // the last one.
        val valuesByKey = list.filterIsInstance<ConnectListItem.Value>()
            .associate { it.parameter.key to it.value }
        return list.filter { item ->
            if (item.conditions.isEmpty()) return@filter true
            // Conditions are checked in order. A Hidden condition reached before any matching
            // ParameterEquals drops the item, and if none match the item is dropped too.
            for (condition in item.conditions) {
                when (condition) {
                    is LayoutItemCondition.Hidden -> return@filter false
                    is LayoutItemCondition.ParameterEquals -> {
                        if (condition.values.contains(valuesByKey[condition.name]?.toString())) {
                            return@filter true
                        }
                    }
                    else -> {}
                }
            }
            false
        }
    }
}
