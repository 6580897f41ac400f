package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.lorderix.b2b.R
import de.lorderix.b2b.extension.findString
import de.lorderix.b2b.misc.getJsonFromAsset
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectReportClass
import de.lorderix.b2b.model.ConnectReportDto
import de.lorderix.b2b.model.ConnectReportLogDto
import de.lorderix.b2b.model.ConnectReportLogLineDto
import de.lorderix.b2b.model.ConnectReportSectionDto
import de.lorderix.b2b.model.ReportCategories
import fi.velnovik.taelekblelibrary.VelnovikService
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.withTimeout

class ConnectViewModel : BaseViewModel() {
    companion object {
        private val TAG = ConnectViewModel::class.qualifiedName
        private val LOG_READ_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
        /**
         * Nine groups in order: timestamp, action, duration, param1–param6. Rows lose their spaces
         * and have newlines turned into commas before matching, so the pattern expects no
         * whitespace.
         */
        private val LOG_REGEX = Regex("timestamp:([\\d-:+ ]*),action:([\\d.]*),duration:([\\d.]*),param1:([\\d.]*),param2:([\\d.]*),param3:([\\d.]*),param4:([\\d.]*),param5:([\\d.]*),param6:([\\d.]*)", RegexOption.IGNORE_CASE)
    }

    private val _deviceDetails = MutableLiveData<List<ConnectListItem>>()

    private val _deviceConfigs = MutableLiveData<List<ConnectListItem>>()

    /**
     * Builds the report from the cached device details and configs. Only HIGH reports read logs
     * from the device, which can take up to LOG_READ_TIMEOUT (10 s).
     */
    private suspend fun collectReportData(service: VelnovikService, reportClass: ConnectReportClass): ConnectReportDto {
        val categoriesJson = getJsonFromAsset(context, "connect_report_categories.json")
            ?: throw Exception("connect_report_categories.json is null")
        val type: Type = object : TypeToken<ReportCategories>() {}.type
        val categories = Gson().fromJson<ReportCategories>(categoriesJson, type).categories
        // associateBy keeps the last item when two share a key.
        val deviceDetails = (_deviceDetails.value ?: listOf())
            .filterIsInstance<ConnectListItem.Value>()
            .associateBy { it.parameter.key }
        val deviceConfigs = (_deviceConfigs.value ?: listOf())
            .filterIsInstance<ConnectListItem.Value>()
            .associateBy { it.parameter.key }

        val table = context.getString(R.string.connect_report)
        val appVersionName = context.getString(R.string.common_appVersion)
        val timestampName = context.getString(R.string.common_timestamp)
        val timestamp = LocalDateTime.now().toString()

        val sectionList = mutableListOf<ConnectReportSectionDto>()
        categories.forEach { category ->
            val items = mutableListOf<ConnectListItem.Value>()

            // For HIGH, the "parameters" section lists every config and ignores the attribute
            // class filter.
            if (reportClass == ConnectReportClass.HIGH && category.key == "parameters") {
                // Add all parameters to this category
                items.addAll(deviceConfigs.values)
            } else {
                // Find parameters and configurations
                val parameters = category.attributes
                    ?.filter { it.classes?.contains(reportClass) ?: false }
                    ?: listOf()
                parameters.forEach { attr ->
                    val value = deviceDetails[attr.key] ?: deviceConfigs[attr.key] ?: return@forEach
                    items.add(value)
                }
            }

            // Categories with no matching values are left out of the report.
            if (items.isNotEmpty()) {
                val categoryName = context.findString("connect_report_category_${category.key}")
                val headerName = context.getString(R.string.common_name)
                val headerValue = context.getString(R.string.common_value)
                // Items with equal localized labels collapse into one entry, keeping the last
                // value.
                val data = items.associate {
                    it.getLocalizedLabel(context) to it.getLocalizedValue(context)
                }
                val section = ConnectReportSectionDto(categoryName, headerName, headerValue, data)
                sectionList.add(section)
            }
        }

        // Fetch logs (stops after timeout)
        val logs = if (reportClass == ConnectReportClass.HIGH) {
            val timeBeforeFetch = System.currentTimeMillis()

            // The Ref holders let the suspending helper hand back the receiver it registered, so
            // it can be cleaned up here even after a timeout.
            val transactionInProgress = Ref.BooleanRef()
            val receiver = Ref.ObjectRef<BroadcastReceiver?>()

            // A timeout or failure is only logged. Rows read so far are still put in the report.
            val e: Throwable? = try {
                withTimeout(LOG_READ_TIMEOUT) {
                    suspendCoroutineWithTimeout(receiver, service, transactionInProgress)
                }
                null
            } catch (err: Throwable) {
                err
            }
            if (e != null) {
                Log.e(TAG, "fetching logs failed", e)
            }

            // Reading always stops and the receiver is released, whatever the outcome. If no
            // receiver was ever set, unregisterReceiver throws, and that is logged.
            service.stopReadingLogs()
            try {
                context.unregisterReceiver(receiver.element)
            } catch (e: Exception) {
                Log.e(TAG, "unregisterReceiver failed", e)
            }

            // Holds only the rows received before reading stopped.
            val logRows = service.logRows
            val timeAfterFetch = System.currentTimeMillis()
            Log.d(
                TAG,
                "Fetching ${logRows.size} log lines took ${timeAfterFetch - timeBeforeFetch} ms"
            )

            val lines = mutableListOf<ConnectReportLogLineDto>()
            logRows.forEach { row ->
                val line = row.toString().replace('\n', ',').replace(" ", "")
                val matches = LOG_REGEX.find(line)
                if (matches != null) {
                    // param5 is not part of the report
                    val (timestamp, actionCode, duration, sensor1, sensor2, sensor3, sensor4, _, sensor2Status) =
                        matches.destructured
                    // Rows with a blank or "0" action code are dropped.
                    if (actionCode.isNotBlank() && actionCode != "0") {
                        val actionCodeDescription = context.findString("connect_actionCode_${actionCode}")
                        val durationSeconds =
                            duration.toIntOrNull()?.let {
                                // Integer division by 10, for example 47 becomes 4. A non-integer
                                // duration such as "4.5" fails toIntOrNull and shows "-".
                                context.getString(R.string.connect_secondsValue, it / 10)
                            } ?: "-"
                        lines.add(
                            ConnectReportLogLineDto(
                                timestamp = timestamp,
                                actionCode = actionCodeDescription,
                                duration = durationSeconds,
                                sensor1 = formatTemperature(sensor1),
                                sensor2 = formatTemperature(sensor2),
                                sensor3 = formatTemperature(sensor3),
                                sensor4 = formatTemperature(sensor4),
                                sensor2ErrorFlag = context.findString("connect_sensorErrorFlag_${sensor2Status}"),
                            )
                        )
                    }
                } else {
                    Log.w(TAG, "Unable to parse log line: $line")
                }
            }
            ConnectReportLogDto(
                tableTitle = context.getString(R.string.connect_logs),
                header = ConnectReportLogLineDto(
                    timestamp = context.getString(R.string.common_timestamp),
                    actionCode = context.getString(R.string.common_usage),
                    duration = context.getString(R.string.common_duration),
                    sensor1 = context.getString(R.string.common_last),
                    sensor2 = context.getString(R.string.common_avg),
                    sensor3 = context.getString(R.string.common_min),
                    sensor4 = context.getString(R.string.common_max),
                    sensor2ErrorFlag = context.getString(R.string.common_error),
                ),
                lines = lines
            )
        } else {
            // Reports other than HIGH carry no log table.
            null
        }

        return ConnectReportDto(
            table = table,
            appVersionName = appVersionName,
            appVersion = "1.5.0",
            timestampName = timestampName,
            timestamp = timestamp,
            sections = sectionList,
            logs = logs,
        )
    }
}
