package de.lorderix.b2b.misc

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * Application helper to enable the runtime change of the locale.
 */
object RuntimeLocaleChanger {

    /**
     * Wraps the specified application context for runtime locale change.
     *
     * @param context Application context to wrap.
     *
     * @return Wrapped context if locale is set, otherwise the context as input parameter.
     */
    fun wrapContext(context: Context): Context {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Without a stored "selectedLocale", the context keeps the system locale.
        val selectedLocale = sharedPreferences.getString("selectedLocale", null) ?: return context
        val locale = Locale.forLanguageTag(selectedLocale) ?: return context
        // Also changes the JVM default, so Locale.getDefault() formatting follows the selection.
        Locale.setDefault(locale)
        // Only the locale is set here. The remaining settings come from the wrapped context.
        val configuration = Configuration()
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
