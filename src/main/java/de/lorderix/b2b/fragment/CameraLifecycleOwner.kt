/*
 * Gives camera users a lifecycle that follows the host events passed to handleLifecycleEvent. It
 * may reach started or resumed only while camera permission is granted, the user is logged in when
 * loginRequired is set, and hidden is false. Each change to one of these flags calls toggle, which
 * either replays the last host event or stops the lifecycle. The optional callback is told about
 * resumes and host stops.
 */
package de.lorderix.b2b.fragment

import zenlelia.basic.weak.Weak

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class CameraLifecycleOwner(
    private val loginRequired: Boolean = false,
    callback: CameraLifecycleCallback? = null
): LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Read through the Weak delegate, so it can be null at each use.
     */
    private val callback by Weak(callback)

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    /**
     * The latest host event, which toggle replays when the conditions hold again; null until the
     * first event.
     */
    private var lastEvent: Event? = null

    var hasCameraPermission = false
    set(value) {
        // Setting the same value does nothing, so toggle runs only on real changes.
        if (field != value) {
            field = value
            toggle()
        }
    }
    var loggedIn = false
    set(value) {
        if (field != value) {
            field = value
            toggle()
        }
    }
    var hidden = false
    set(value) {
        if (field != value) {
            field = value
            toggle()
        }
    }

    private fun getAllowStart() = hasCameraPermission && (!loginRequired || loggedIn) && !hidden

    /**
     * Example: the host is resumed, so lastEvent is ON_RESUME, and permission arrives;
     * onCameraResume runs, then the registry moves to RESUMED. If any condition turns false,
     * ON_STOP drops the registry to CREATED without calling onCameraStop. With no event yet,
     * nothing happens.
     */
    private fun toggle() {
        if (getAllowStart()) {
            lastEvent?.also {
                if (it == ON_RESUME) callback?.onCameraResume()
                lifecycleRegistry.handleLifecycleEvent(it)
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(ON_STOP)
        }
    }

    fun handleLifecycleEvent(event: Event) {
        lastEvent = event

        when(event) {
            ON_CREATE, ON_DESTROY, ON_ANY -> {
                lifecycleRegistry.handleLifecycleEvent(event)
            }
            // When starting is not allowed, a lifecycle that is already started is stopped instead
            // of left running.
            ON_START -> if (getAllowStart()) {
                lifecycleRegistry.handleLifecycleEvent(event)
            } else if (lifecycleRegistry.currentState == STARTED) {
                lifecycleRegistry.handleLifecycleEvent(ON_STOP)
            }
            // onCameraResume is called before observers see the resume.
            ON_RESUME -> if (getAllowStart()) {
                callback?.onCameraResume()
                lifecycleRegistry.handleLifecycleEvent(event)
            } else if (lifecycleRegistry.currentState == RESUMED || lifecycleRegistry.currentState == STARTED) {
                lifecycleRegistry.handleLifecycleEvent(ON_STOP)
            }
            ON_PAUSE -> if (getAllowStart()) {
                lifecycleRegistry.handleLifecycleEvent(event)
            } else if (lifecycleRegistry.currentState == RESUMED || lifecycleRegistry.currentState == STARTED) {
                lifecycleRegistry.handleLifecycleEvent(ON_STOP)
            }
            // Host stops pass through whatever the flags are, and this is the only place
            // onCameraStop is called.
            ON_STOP -> {
                lifecycleRegistry.handleLifecycleEvent(event)
                callback?.onCameraStop()
            }
        }
    }

    interface CameraLifecycleCallback {
        fun onCameraResume() { }
        fun onCameraStop() { }
    }
}
