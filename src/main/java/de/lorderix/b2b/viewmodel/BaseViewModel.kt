/*
 * Base for the app's view models: each is both a lifecycle ViewModel and a data-binding
 * Observable, with its own lazily created callback registry that bindable properties notify
 * through. Network responses report into addErrorToErrorList, which collects distinct errors and
 * counts calls until responseCountMax is reached; showErrors then pushes them through the bindable
 * error property and resets the batch. It also offers a connectivity check and a one-shot message
 * channel over LiveData.
 */
package de.lorderix.b2b.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.lorderix.b2b.extension.notifying
import de.lorderix.b2b.model.Message

abstract class BaseViewModel(
    val context: Context
) : ViewModel(), Observable {
    @Transient private var callbacks: PropertyChangeRegistry? = null

    /**
     * JvmName renames the generated setter so it does not clash with the explicit setLoading
     * below; error and responseCountMax are renamed for the same reason.
     */
    @get:Bindable @set:JvmName("assignLoading") var loading by notifying(false)
    @get:Bindable @set:JvmName("assignError") var error by notifying<Throwable?>(null)
    var errors: MutableList<Throwable> = mutableListOf()

    var responseCount = 0
    @set:JvmName("assignResponseCountMax") var responseCountMax = 0

    // Java-style setters and the isLoading name, as callers write them
    fun setLoading(value: Boolean) { loading = value }
    fun setError(value: Throwable?) { error = value }
    fun setResponseCountMax(value: Int) { responseCountMax = value }
    /**
     * Its setter is renamed because a property named isLoading would otherwise also generate a
     * setLoading method.
     */
    var isLoading: Boolean
        get() = loading
        @JvmName("assignIsLoading") set(value) { loading = value }

    /**
     * Only the creation of the registry is locked; the add itself runs outside the lock.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (callbacks == null)
                callbacks = PropertyChangeRegistry()
        }
        callbacks!!.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (callbacks == null) {
                return
            }
        }
        callbacks!!.remove(callback)
    }

    /**
     * Field id 0 is the data-binding id for all properties, so every bound expression is re-read.
     */
    fun notifyChange() {
        synchronized(this) {
            if (callbacks == null) {
                return
            }
        }
        callbacks!!.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        synchronized(this) {
            if (callbacks == null) {
                return
            }
        }
        callbacks!!.notifyCallbacks(this, fieldId, null)
    }

    private val _messageEvents = MutableLiveData<Event<Message>>()
    val messageEvents: LiveData<Event<Message>> = _messageEvents

    /**
     * The check compares each stored error's message with the new error's localized message,
     * case-sensitive. The counter rises on every call, null included: with responseCountMax 3, the
     * third call shows the batch whatever errors it holds.
     */
    fun addErrorToErrorList(error: Throwable?) {
        if (error != null) {
            var containsSameErrorMessage = false
            this.errors.forEach {
                if (it.message.equals(
                        error.localizedMessage,
                        ignoreCase = false
                    )
                )// Prevent adding the same error message multiple times.
                    containsSameErrorMessage = true
            }
            if (!containsSameErrorMessage)
                this.errors.add(error)
        }

        this.responseCount++
        if (this.responseCount == this.responseCountMax)
            this.showErrors()
    }

    fun showErrors() {
        this.errors.forEach {
            // The first listed error is assigned only if error was null. Then error goes back to
            // null, the list is cleared and the counter restarts at 0.
            if (this.error == null) {
                this.error = it
            }
        }
        this.error = null
        this.errors.clear()
        this.responseCount = 0
    }

    /**
     * From API 23 the active network's transports decide; below that, the legacy NetworkInfo type
     * decides. No active network, or any other transport or type, gives false.
     */
    fun checkInternetConnection(): Boolean {
        val connectivityManager =
            this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val result: Boolean
        if (Build.VERSION.SDK_INT >= 23) {
            val network: Network? = connectivityManager.activeNetwork
            val capabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)
            if (network == null || capabilities == null)
                return false

            result = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            result = connectivityManager.activeNetworkInfo?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: false
        }
        return result
    }

    /**
     * postValue lets callers on background threads send. Each message is wrapped in a new Event.
     */
    fun send(message: Message) {
        _messageEvents.postValue(Event(message))
    }
}
