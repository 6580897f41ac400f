package de.lorderix.b2b.viewmodel

import android.content.BroadcastReceiver
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.lorderix.b2b.R
import de.lorderix.b2b.boxmodel.ConnectPreset
import de.lorderix.b2b.model.ConnectListItem
import de.lorderix.b2b.model.LoginState
import fi.velnovik.taelekblelibrary.CommandType
import fi.velnovik.taelekblelibrary.VelnovikPeripheral
import fi.velnovik.taelekblelibrary.VelnovikService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout

class ConnectViewModel : BaseViewModel() {
    internal companion object {
        val TAG = ConnectViewModel::class.qualifiedName
        /**
         * 30 seconds, i.e. 30,000 ms; login always uses it and sendCommand uses it unless a
         * timeout is passed.
         */
        private val DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(30)
    }

    private var velnovikPeripheral: VelnovikPeripheral? = null

    private val mutex = Mutex()

    private var deviceLoadJob: Job? = null

    private val _deviceDetails = MutableLiveData<List<ConnectListItem>>()

    private val _loginState = MutableLiveData<LoginState>()

    private val _selectedPreset = MutableLiveData<ConnectPreset?>()

    private val _deviceTemperature = MutableLiveData<Int>()


    fun unloadDevice(velnovikService: VelnovikService?) {
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // Waits until any running load job has actually finished before taking the lock,
                // so an unload never overlaps a load still in progress.
                deviceLoadJob?.cancelAndJoin()
                mutex.lock()
                // A null service is thrown here inside the try, so it is only logged and nothing
                // is unloaded.
                val service = velnovikService ?: throw Exception("velnovikService is null")
                unloadDevice(service, getVelnovikPeripheral())
            } catch (throwable: Throwable) {
                Log.e(TAG, "unload failed", throwable)
            } finally {
                // The lock may not have been taken if the failure happened before locking.
                if (mutex.isLocked) {
                    mutex.unlock()
                }
            }
        }
    }

    fun sendCommand(
        velnovikService: VelnovikService?,
        velnovikPeripheral: VelnovikPeripheral?,
        command: CommandType,
        timeout: Long = DEFAULT_TIMEOUT,
        successMessageRes: Int = R.string.connect_command_success,
        failMessageRes: Int = R.string.connect_command_fail,
        onSuccess: ((Intent) -> Unit)? = null,
        onFail: ((Intent) -> Unit)? = null,
        onDone: (() -> Unit)? = null,
    ) {
        performTask(
            velnovikService = velnovikService,
            velnovikPeripheral = velnovikPeripheral,
            onFail = sendCommandOnFail(onFail),
            onDone = sendCommandOnDone(onDone),
            task = sendCommandTask(
                timeout,
                this,
                successMessageRes,
                onSuccess,
                failMessageRes,
                onFail,
                command,
            ),
        )
    }

    fun updateTemperature() {
        // Nothing to update until a temperature has been received.
        val temperature = _deviceTemperature.value ?: return

        // Works on a copy so the list currently held by the LiveData is never modified in place.
        val newDeviceDetails = _deviceDetails.value.orEmpty().toMutableList()
        for ((index, item) in newDeviceDetails.withIndex()) {
            if (item is ConnectListItem.IntValue && item.parameter.key == "temperatureMeas") {
                newDeviceDetails[index] = item.copy(value = temperature)
                // Only the first matching entry is replaced.
                break
            }
        }

        _deviceDetails.postValue(newDeviceDetails)
    }

    fun login(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?, password: String?) {
        val currentLoginState = _loginState.value
        // Ignores repeated calls while a login is pending, so only one login receiver is
        // registered at a time.
        if (currentLoginState is LoginState.Pending) {
            return
        }

        _loginState.postValue(LoginState.Pending)

        performTask(
            velnovikService = velnovikService,
            velnovikPeripheral = velnovikPeripheral,
            task = { service, _ ->
                var broadcastReceiver: BroadcastReceiver? = null

                try {
                    // If nothing resumes the continuation within 30 seconds, the suspension is
                    // cancelled and a timeout exception is thrown into the catch below.
                    withTimeout(DEFAULT_TIMEOUT) {
                        // Suspends until the registered receiver resumes the continuation with the
                        // login result.
                        suspendCancellableCoroutine<Unit> { continuation ->
                            broadcastReceiver = registerLoginReceiver(
                                velnovikService = service,
                                password = password,
                                continuation = continuation,
                            )
                        }
                    }
                } catch (exception: Exception) {
                    _loginState.postValue(LoginState.Error)
                    // Rethrown after setting Error so the task still ends as a failure.
                    throw exception
                } finally {
                    // The receiver is released whether the login succeeds, fails or times out.
                    context.unregisterReceiver(broadcastReceiver)
                }
            },
        )
    }

    fun logout() {
        _loginState.postValue(LoginState.LoggedOut)
        _selectedPreset.postValue(null)
    }

    fun identifyDevice(velnovikService: VelnovikService?, velnovikPeripheral: VelnovikPeripheral?) {
        // If the device is not found, only an error is logged and no command is sent.
        findDevice(velnovikPeripheral)?.apply {
            identifying.postValue(true)
            sendCommand(
                velnovikService,
                velnovikPeripheral,
                CommandType.WINK,
                failMessageRes = R.string.connect_devices_wink_error,
                onDone = identifyDeviceDone(this, this@ConnectViewModel, velnovikService),
            )
        } ?: Log.e(TAG, "Could not find device.")
    }

}
