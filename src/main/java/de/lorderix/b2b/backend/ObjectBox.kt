/*
 * Holds one process-wide ObjectBox store; build must run before any read of boxStore, or the
 * lateinit property throws.
 */
package de.lorderix.b2b.backend

import android.content.Context
import de.lorderix.b2b.boxmodel.MyObjectBox
import io.objectbox.BoxStore

object ObjectBox {
    lateinit var boxStore: BoxStore
        private set

    fun build(context: Context) {
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
    }
}
