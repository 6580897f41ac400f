package de.lorderix.b2b

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.Fragment
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.activity.LaunchActivity
import de.lorderix.standin.StandInServer
import fi.velnovik.taelekblelibrary.VelnovikService
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part of running the app under Robolectric, shared by the launcher and the tests.
 */
object AndroidHost {
    /**
     * On Android, Retrofit hands its callbacks to the main thread; it recognises Android by the VM name, so
     * its platform is chosen under that name.
     */
    fun mainThreadCallbacks() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, AndroidHost::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    /** Binding the app's own service creates it and hands its binder to the caller, as Android does. */
    private fun serviceBinding() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VelnovikService::class.java)
        val service = Robolectric.buildService(VelnovikService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
    }

    private var providersCreated = false

    /**
     * Android creates the content providers the manifest declares when the app's process starts (ML Kit's init).
     * The tests of one class share a process, and what the providers set up stays in it, so they are made once.
     */
    private fun contentProviders() {
        if (providersCreated) return
        providersCreated = true
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /** Prepares the host for one run of the app, with the server stand-in on port 8443. */
    fun prepare() {
        mainThreadCallbacks()
        serviceBinding()
        contentProviders()
        // Another test JVM may hold the port for a while.
        val end = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                StandInServer.start(8443)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
    }

    /** Starts the launcher activity the manifest names, lets the splash pass and opens the screen it starts. */
    fun launch(): ActivityController<FragmentActivity> {
        val app = RuntimeEnvironment.getApplication()
        val main = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        check(main.component!!.className == LaunchActivity::class.java.name)
        Robolectric.buildActivity(LaunchActivity::class.java, main).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return next()!!
    }

    /** Opens the activity the app started last, as Android would, or null when it started none. */
    fun next(): ActivityController<FragmentActivity>? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return Robolectric.buildActivity(FragmentActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.contentFrame)

    /** Runs the main looper until the condition holds (network answers arrive on it), for at most 10 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
