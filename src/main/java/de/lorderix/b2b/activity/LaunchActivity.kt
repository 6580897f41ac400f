/*
 * Splash screen that waits 1500 ms and then opens either the start screen or the profile screen.
 * The wait is measured from onCreate, not reset by a stop/resume cycle. onStop cancels the pending
 * navigation and onResume reschedules only the remaining time. Firebase analytics logs an
 * app-start event unless the user has disabled analytics.
 */
package de.lorderix.b2b.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import de.lorderix.b2b.R
import de.lorderix.b2b.fragment.ProfileFragment
import de.lorderix.b2b.fragment.StartFragment

class LaunchActivity : AppCompatActivity() {

    /**
     * Wall-clock time of onCreate, used to compute how much of the delay is left.
     */
    private var started = 0L
    /**
     * Set in onStop, so start() does nothing while the screen is in the background.
     */
    private var stopped = false
    private val delay = 1500L
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { start() }
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent()
        setContentView(R.layout.activity_launch)
        started = System.currentTimeMillis()
        handler.postDelayed(runnable, delay)
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        handler.removeCallbacks(runnable)
    }

    override fun onResume() {
        super.onResume()
        if (stopped) {
            stopped = false
            // Remaining time of the launch delay
            val delta = delay - (System.currentTimeMillis() - started)
            if (delta <= 0) {
                start()
            } else {
                handler.postDelayed(runnable, delta)
            }
        }
    }

    private fun start() {
        val bundle = Bundle()
        if (!stopped) {
            val appFirstRun = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("appFirstRun", true)
            val profileId = PreferenceManager.getDefaultSharedPreferences(this).getString("profile", null)
            // A returning user who has a saved profile goes to the start screen with the
            // navigation bar shown. Otherwise the profile screen opens without it.
            if (!appFirstRun && profileId != null) {
                // Delete start entry in sessionPrefs
                PreferenceManager.getDefaultSharedPreferences(this).edit().remove("sessionStart").apply()

                bundle.putBoolean("extraShowNavigationBar", true)
                FragmentActivity.startFragmentActivity(this, StartFragment::class.java, bundle)
            } else {
                bundle.putBoolean("extraShowNavigationBar", false)
                FragmentActivity.startFragmentActivity(this, ProfileFragment::class.java, bundle, false)
                // The first-run flag is cleared only after the profile screen has been launched.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("appFirstRun", false).apply()
            }
            // Finishing means Back never returns to the splash screen.
            finish()
        }
    }

    private fun logEvent() {
        // Analytics counts as enabled when the preference has never been set.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("areAnalyticsActivated", true)) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics?.logEvent(getString(R.string.app_start), null)
        }
    }
}
