/*
 * Picks the app's locale: a saved language tag first, otherwise the system's primary locale.
 */
package de.lorderix.b2b.misc

import android.content.res.Resources
import android.os.Build
import androidx.preference.PreferenceManager
import de.lorderix.b2b.LorderixApp
import java.util.Locale

object LocaleUtils {

    @Suppress("DEPRECATION")
    fun current(): Locale {
        val saved = PreferenceManager
                    .getDefaultSharedPreferences(LorderixApp.instance)
                    .getString("selectedLocale", null)

        // Mapping between possibly different language-string and locale-object
        return when {
            // The "selectedLocale" preference holds a language tag. Below API 24 (N) the system
            // locale comes from the older single configuration.locale field.
            saved != null -> Locale.forLanguageTag(saved)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Resources.getSystem().configuration.locales[0]
            else -> Resources.getSystem().configuration.locale
        }
    }
}
