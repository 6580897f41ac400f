/*
 * Common base for the app's activities: it applies the runtime locale and handles the toolbar Up
 * button. It also swaps fragments in R.id.contentFrame, by default pushing the previous fragment
 * onto the back stack. When an activity instance is destroyed, it clears the session-scoped
 * preference keys.
 */
package de.lorderix.b2b.activity

import android.content.Context
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import de.lorderix.b2b.fragment.BaseFragment
import de.lorderix.b2b.misc.RuntimeLocaleChanger
import kotlin.reflect.KClass

abstract class BaseActivity : AppCompatActivity() {
	// Allow language changes during runtime
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base))
	}

	abstract fun updateToolbarTitle(title: CharSequence?)

	abstract fun updateToolbarImage(image: Drawable?)

	abstract fun updateToolbarUpArrow()

	abstract fun updateToolbarButtons()

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				val upIntent = NavUtils.getParentActivityIntent(this)
				if (upIntent != null) {
					// If a parent activity is declared, Up either rebuilds the parent task or
					// navigates within this task. With no parent, Up behaves like Back.
					if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
						TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities()
					} else {
						NavUtils.navigateUpFromSameTask(this)
					}
				} else
					onBackPressed()
				// The home item is always reported as consumed, so the superclass never also
				// handles it.
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Switch the content frame to a new fragment above the back stack
	 *
	 * @param clazz : the Fragment class to instantiate in the content frame
	 * @param args : optional args to pass to the fragment
	 * @param clearStack : don't keep the old fragment in the back stack
	 */
	open fun <B : ViewDataBinding> switchToFragment(clazz: KClass<out BaseFragment<B>>, args: Bundle? = null, clearStack: Boolean = false): BaseFragment<B>? {
		// If the fragment cannot be created, nothing is committed and null is returned to the
		// caller.
		val newFragment = BaseFragment.initFragment(clazz, args)
		if (newFragment != null) {
			if (clearStack) {
				// Popping the top entry first means the new fragment takes that entry's place
				// instead of stacking on top of it.
				supportFragmentManager.popBackStackImmediate()
			}
			val currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
			supportFragmentManager.beginTransaction().also {
				// An empty frame needs add, because replace is only meaningful when something is
				// already shown.
				if (currentFragment == null) {
					it.add(R.id.contentFrame, newFragment)
				} else {
					it.replace(R.id.contentFrame, newFragment)
				}
				if (!clearStack) {
					it.addToBackStack(null)
				}
				// This commit does not throw after onSaveInstanceState, but the change can be lost
				// if the state is later restored.
				it.commitAllowingStateLoss()
			}
		}
		return newFragment
	}

	override fun onDestroy() {
		super.onDestroy()
		// onDestroy also runs on configuration changes, so these keys last no longer than a single
		// activity instance.
		deleteSessionPreferences()
	}

	private fun deleteSessionPreferences() {
		val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
		defaultSharedPreferences.edit().remove("sessionNews").apply()
		defaultSharedPreferences.edit().remove("sessionSeminar").apply()
	}
}
