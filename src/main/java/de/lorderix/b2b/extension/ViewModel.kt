/*
 * Helpers that tie view model properties to data binding notifications and wrap an existing view
 * model instance in a factory.
 */
package de.lorderix.b2b.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.lorderix.b2b.BR
import de.lorderix.b2b.viewmodel.BaseViewModel

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

inline fun <T> BaseViewModel.notifying(
        initialValue: T,
        propertyId: Int? = null,
        noinline onChange: ((T, T) -> Unit)? = null
): ReadWriteProperty<Any, T> {
    var id = propertyId
    return Delegates.observable(initialValue) { property, oldValue, newValue ->
        // Resolve the binding id from the property name on first change
        if (id == null) {
            // The id is looked up once by reflection from the BR field named after the property
            // and then cached in id. A missing field throws NoSuchFieldException.
            id = BR::class.java.getField(property.name).getInt(null)
        }

        // This runs on every assignment, even when the new value equals the old one.
        notifyPropertyChanged(id!!)
        onChange?.invoke(oldValue, newValue)
    }
}

fun <T : ViewModel> T.createFactory(): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every request returns this same instance, whatever modelClass asks for.
            return this@createFactory as T
        }
    }
}
