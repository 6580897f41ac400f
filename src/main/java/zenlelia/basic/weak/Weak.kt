package zenlelia.basic.weak

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Values of this property are referenced weakly. The idea is that the actual owner is referenced strongly and you
 * shall not concern yourself with the problem, that you cannot dispose the owner due to a dependency failure. If you
 * try to read a given but already garbage-collected value, null is returned.
 */
class Weak<T>(initialValue: T? = null) : ReadWriteProperty<Any?, T?> {
	/**
	 * A null value is stored as no reference at all, which reads back as null like a collected
	 * value.
	 */
	private var value: WeakReference<T>? = initialValue?.weaken()

	override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value?.get()

	override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
		// Each assignment replaces the reference, and the old target is no longer held here.
		this.value = value?.weaken()
	}
}
