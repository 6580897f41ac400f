/*
 * Wraps any receiver in a WeakReference, so holding the wrapper does not keep the receiver from
 * being garbage collected.
 */
package zenlelia.basic.weak

import java.lang.ref.WeakReference

fun <T> T.weaken() = WeakReference(this)
