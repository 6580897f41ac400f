/*
 * Application subclass that opens the ObjectBox store when the process starts and publishes itself
 * as a static instance. It also wraps the base context so locale changes apply at runtime.
 */
package de.lorderix.b2b

import android.app.Application
import android.content.Context
import de.lorderix.b2b.backend.ObjectBox
import de.lorderix.b2b.misc.RuntimeLocaleChanger

class LorderixApp : Application() {
	override fun onCreate() {
		super.onCreate()
		ObjectBox.build(this)
		instance = this
	}

	// Allow language changes during runtime
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base))
	}

	companion object {
		/**
		 * Assigned only in onCreate, so reading it earlier throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var instance: LorderixApp
			private set
	}
}
