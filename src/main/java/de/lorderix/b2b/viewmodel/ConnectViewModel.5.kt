package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.MutableLiveData
import de.lorderix.b2b.R
import de.lorderix.b2b.backend.APIServiceLocator
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.extension.executeOrThrow
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.ConnectReportClass
import de.lorderix.b2b.model.Localizable
import de.lorderix.b2b.model.Message
import de.lorderix.b2b.model.ResourceText
import fi.velnovik.taelekblelibrary.CommandType
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ConnectViewModel : BaseViewModel() {

    companion object {
        private const val DEFAULT_TIMEOUT_SECONDS = 30L
        private val TAG = ConnectViewModel::class.qualifiedName
        /**
         * 30 seconds becomes 30000 ms.
         */
        private val DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(DEFAULT_TIMEOUT_SECONDS)
    }

    private val _deviceDetails = MutableLiveData<List<ConnectListItem>>()

    /**
     * Null means no preset is chosen. A factory reset sets it back to null.
     */
    private val _selectedPreset = MutableLiveData<ConnectPreset>(null)

    private fun formatTemperature(value: String?): String {
        val converted = value?.toIntOrNull()
        // Null, non-numeric and "0" all show "-", so zero counts as no reading. For example, "21"
        // is formatted as 21 and "abc" shows "-".
        return if (converted != null && converted != 0) context.getString(R.string.connect_temperature_value, converted) else "-"
    }

    fun isPDFReportAvailable(): Boolean {
        val layout = _deviceDetails.value ?: return false
        // This stays false until the device layout has loaded and a salesLevel picker holds a
        // non-zero value.
        return layout.any { it is ConnectListItem.Picker && it.parameter.key == "salesLevel" && it.value != 0 }
    }

    fun sendReportAsPDF(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?, reportClass: ConnectReportClass, mailAddress: String) = performTask(velnovikService, velnovikPeripheral, onSendCommand = { service, _ ->
        val reportDto = collectReportData(service, reportClass)
        reportDto.mailAddress = mailAddress
        reportDto.mailSubject = context.getString(R.string.connect_report_mail_subject)
        reportDto.mailBody = context.getString(R.string.connect_report_mail_body)
        APIServiceLocator.API.sendConnectReport(reportDto).executeOrThrow()
    })

    fun sendReportAsIntent(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?, reportClass: ConnectReportClass) = performTask(velnovikService, velnovikPeripheral, onSendCommand = { service, _ ->
        val reportDto = collectReportData(service, reportClass)
        with(reportDto) {
            val builder = StringBuilder()
            builder.append("$title\n")
            builder.append("\n")
            builder.append(String.format("%s:\t%s\n", appVersionLabel, appVersionValue))
            builder.append(String.format("%s:\t%s\n", timestampLabel, timestampValue))
            builder.append("\n")
            sections.forEach { section ->
                builder.append(String.format("=== %s ===\n", section.sectionLabel))
                section.attributes.entries.forEach { (key, value) ->
                    builder.append(String.format("%s:\t%s\n", key, value))
                }
                builder.append("==================\n\n")
            }
            log?.let { log ->
                builder.append(String.format("=== %s ===\n", log.label))
                log.linesHeader.let { header ->
                    with(header) {
                        // The header and every log line use the same eight tab-separated columns
                        // in the same order, so the columns line up.
                        builder.append("$timestamp\t$usage\t$duration\t$tempLast\t$tempAvg\t$tempMin\t$tempMax\t$error\n")
                    }
                }
                log.lines.forEach { line ->
                    with(line) {
                        builder.append("$timestamp\t$usage\t$duration\t$tempLast\t$tempAvg\t$tempMin\t$tempMax\t$error\n")
                    }
                }
                builder.append("==================\n\n")
            }
            // ACTION_SEND with text/plain lets the user pick any app that accepts shared text.
            send(Message.Intent(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, builder.toString())
                type = "text/plain"
            }))
        }
    })

    fun resetCounters(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService, velnovikPeripheral, CommandType.COUNTER_RESET,
        successRes = R.string.connect_reset_counters_success,
        errorRes = R.string.connect_reset_counters_error,
    )

    /**
     * After a factory reset, the selected preset is cleared before the device reloads, so the old
     * preset is not shown against reset values.
     */
    fun resetToFactoryState(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService,
        velnovikPeripheral,
        CommandType.FACTORY_RESET,
        successRes = R.string.connect_factory_reset_success,
        errorRes = R.string.connect_factory_reset_error,
        onSuccess = {
            _selectedPreset.postValue(null)
            loadDevice(velnovikService, velnovikPeripheral, false)
        },
    )

    fun resetDevice(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService,
        velnovikPeripheral,
        CommandType.RESET,
        successRes = R.string.connect_device_reset_success,
        errorRes = R.string.connect_device_reset_error,
        onSuccess = {
            loadDevice(velnovikService, velnovikPeripheral, false)
        },
    )

    fun startPairing(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService, velnovikPeripheral, CommandType.START_PAIRING,
        successRes = R.string.connect_start_pairing_success,
        errorRes = R.string.connect_start_pairing_error,
    )

    fun removePairings(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) = sendCommand(
        velnovikService, velnovikPeripheral, CommandType.REMOVE_PAIRINGS,
        successRes = R.string.connect_remove_pairings_success,
        errorRes = R.string.connect_remove_pairings_error,
    )

    fun changePassword(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        newPassword: String?,
        repeatedPassword: String?,
        onSuccess: (Localizable) -> Unit,
        onFail: (Localizable) -> Unit,
        onDone: () -> Unit,
    ) {
        // Null, empty and whitespace-only passwords are rejected before any device call. Every
        // early exit still calls onDone so the caller can end its pending state.
        if (newPassword.isNullOrBlank()) {
            onFail(ResourceText(R.string.common_invalid_password))
            onDone()
            return
        }
        // A null repeated password never equals a non-blank new one, so it fails here.
        if (newPassword != repeatedPassword) {
            onFail(ResourceText(R.string.common_invalid_repeated_password))
            onDone()
            return
        }
        performTask(velnovikService, velnovikPeripheral, onSendCommand = { service, _ ->
            var receiver: BroadcastReceiver? = null
            var receiverRegistered = false
            try {
                // Waits for the password change broadcast, bounded by DEFAULT_TIMEOUT
                suspendCoroutineWithTimeout<Intent>(
                    DEFAULT_TIMEOUT,
                    onSuccess = { },
                    onError = {
                        if (receiver != null) {
                            // The flag stops onError from unregistering a receiver that was never
                            // registered, or unregistering the same one twice.
                            if (receiverRegistered) {
                                context.unregisterReceiver(receiver)
                                receiverRegistered = false
                            }
                        }
                    },
                ) { continuation, timeoutJob ->
                    receiver = createReceiverWithContinuation(continuation, timeoutJob, "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL", "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS")
                    context.registerReceiver(receiver, IntentFilter().apply {
                        addAction("fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL")
                        addAction("fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS")
                    })
                    // Set only after registerReceiver returns, so a failure during registration
                    // leaves nothing for onError to undo.
                    receiverRegistered = true
                    // The password is sent only after the receiver is registered, so a fast
                    // success or fail broadcast cannot arrive before anything is listening.
                    service.changePassword(newPassword)
                }.run {
                    // The receiver and the filter cover just these two actions, so one of the two
                    // branches is expected to match.
                    when (action) {
                        "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_SUCCESS" -> withContext(Dispatchers.Main) {
                            passwordChangeSucceeded(onSuccess, onDone)
                        }

                        "fi.velnovik.taelekblelibrary.ACTION_PASSWORD_CHANGE_FAIL" -> withContext(Dispatchers.Main) {
                            passwordChangeFailed(onFail, onDone)
                        }
                    }
                }
            } finally {
                try {
                    // This runs even when the onError path above already unregistered the
                    // receiver, or before one was created. Android then throws for an unknown
                    // receiver, so the exception is only logged and does not replace the task's
                    // result.
                    context.unregisterReceiver(receiver)
                } catch (exception: Exception) {
                    Log.e(TAG, "unregisterReceiver failed", exception)
                }
            }
        })
    }

}
