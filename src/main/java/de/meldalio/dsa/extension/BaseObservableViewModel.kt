/*
 * Provides the same notifying delegate for the aliased view model type. After each assignment it
 * sends a binding change for the given id, or for the id looked up once by name on BR and cached.
 */
package de.meldalio.dsa.extension

import de.lorderix.b2b.BR
import de.lorderix.b2b.viewmodel.BaseViewModel as BaseObservableViewModel
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

inline fun <reified T> BaseObservableViewModel.notifying(
    propertyId: Int? = null,
    initialValue: T,
    noinline onChange: ((T, T) -> Unit)? = null
): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {

    private var currentId = propertyId

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // Resolve the binding id from the property name on first use
        if (currentId == null) {
            currentId = BR::class.java.getField(property.name).getInt(null)
        }
        // Listeners are notified before onChange runs, so the callback runs after the binding
        // change has been sent.
        notifyPropertyChanged(currentId!!)
        onChange?.invoke(oldValue, newValue)
    }
}
