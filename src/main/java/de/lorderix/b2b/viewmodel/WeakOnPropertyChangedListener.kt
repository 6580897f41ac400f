/*
 * Forwards data-binding property changes to a callback without keeping the target alive: the
 * target is held weakly and passed in on each change. Once the target has been collected, the next
 * change unregisters this listener instead.
 */
package de.lorderix.b2b.viewmodel

import androidx.databinding.Observable

import java.lang.ref.WeakReference

open class WeakOnPropertyChangedListener<T, O : Observable>(target: T, private val field: Int = 0, private val callback: (T, O, Int) -> Unit) :
    Observable.OnPropertyChangedCallback() {

    private val targetRef = WeakReference(target)

    override fun onPropertyChanged(observable: Observable, field: Int) {
        val target = targetRef.get()

        if (target == null)
            observable.removeOnPropertyChangedCallback(this)
        else {
            // A field of 0 accepts every property id; otherwise only the one chosen id passes.
            if (this.field == 0 || this.field == field) {
                @Suppress("UNCHECKED_CAST")
                onPropertyChanged(target, observable as O, field)
            }
        }
    }

    /**
     * Open so a subclass can override this instead of passing a callback.
     */
    open fun onPropertyChanged(target: T, observable: O, field: Int) = callback(target, observable, field)

    companion object {
        // Registers for every property, since field keeps its default of 0.
        fun <T, O : Observable> add(observable: O, target: T, callback: (T, O, Int) -> Unit) {
            observable.addOnPropertyChangedCallback(WeakOnPropertyChangedListener(target, callback = callback))
        }

        fun <T, O : Observable> add(observable: O, target: T, field: Int, callback: (T, O, Int) -> Unit) {
            observable.addOnPropertyChangedCallback(WeakOnPropertyChangedListener(target, field, callback))
        }
    }
}
