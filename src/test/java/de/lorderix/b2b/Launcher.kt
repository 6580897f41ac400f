package de.lorderix.b2b

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import de.lorderix.b2b.AndroidHost.screen
import de.lorderix.b2b.activity.FragmentActivity
import de.lorderix.b2b.backend.ObjectBox
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the server stand-in and the app as Android would, lets the splash
 * pass, prints the visible texts of each screen it reaches and writes its screenshot to screens/ in the build
 * folder; -Dtap=text,... taps the views showing these texts in turn. The app's preferences are kept in
 * launcher-prefs.txt between runs, as a device keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp-mdpi")
class Launcher {
    private val saved = File("launcher-prefs.txt")

    @Test
    fun run() {
        AndroidHost.prepare()
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        if (saved.exists()) prefs.edit().apply {
            saved.readLines().filter { it.isNotBlank() }.map { it.split('\t') }.forEach { (type, key, value) ->
                when (type) {
                    "b" -> putBoolean(key, value.toBoolean())
                    "s" -> putString(key, value)
                    "set" -> putStringSet(key, value.split('\u001f').filter { it.isNotEmpty() }.toSet())
                }
            }
        }.commit()

        var activity = AndroidHost.launch().get()
        show(activity)
        // -Dtap=B2C,... taps the views showing these texts in turn, as a user would.
        System.getProperty("tap", "").split(',').filter { it.isNotBlank() }.forEach { text ->
            println(">> tap \"$text\"")
            find(activity.window.decorView, text)!!.performClick()
            activity = AndroidHost.next()?.get() ?: activity
            show(activity)
        }

        saved.writeText(prefs.all.mapNotNull { (key, value) ->
            when (value) {
                is Boolean -> "b\t$key\t$value"
                is String -> "s\t$key\t$value"
                is Set<*> -> "set\t$key\t${value.joinToString("\u001f")}"
                else -> null
            }
        }.joinToString("\n"))
        ObjectBox.boxStore.close()
    }

    private fun show(activity: FragmentActivity) {
        // Network answers arrive on the main looper.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val name = activity.screen()?.javaClass?.simpleName ?: "none"
        println("== $name")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("screens/${++shots}-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    private var shots = 0

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> listOf()
    }
}
