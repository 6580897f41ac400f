/*
 * Provides the same locale handling as the LocaleManagement class, but as top-level functions. The
 * JvmName lets Java callers reach them as static methods of LocaleManagerKt. The stored
 * preference, the device-language fallback and the system-code value work the same way as in the
 * class.
 */
@file:JvmName("LocaleManagerKt")

package de.lorderix.b2b.user

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import java.util.Locale

public fun setLocale(context: Context): Context {
    return updateConfig(context, getLanguage(context))
}


public fun setNewLocale(context: Context, language: String): Context {
    persistLanguage(context, language)
    return updateConfig(context,
        when (context.getString(R.string.language_system_code) == language) {
            true -> getSystemLanguage()
            else -> language
        }
    )
}


/**
 * For example, with nothing stored on a device set to German this returns "de"; after
 * setNewLocale(context, "en") it returns "en".
 */
public fun getLanguage(context: Context): String {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(
        "prefUserLanguage", getSystemLanguage())!!
}

public fun getLanguageSettings(context: Context): String {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("prefUserLanguage",
        context.resources.getString(R.string.language_system_code))!!
}

private fun persistLanguage(context: Context, language: String) {
    when (context.getString(R.string.language_system_code) == language) {
        true -> PreferenceManager.getDefaultSharedPreferences(context).edit().remove("prefUserLanguage").commit()
        else -> PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefUserLanguage", language).commit()
    }
}

private fun updateConfig(context: Context, language: String): Context {

    val locale = Locale(language)
    // Changes the JVM-wide default locale, so everything using Locale.getDefault() follows the app
    // language, not only this context's resources.
    Locale.setDefault(locale)

    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)

    return context.createConfigurationContext(config)
}

public fun getSystemLanguage(): String {
    // Reads the system-wide Resources, so a locale applied by updateConfig never feeds back into
    // this value. From API 24 the first entry of the locale list is used.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales.get(0).language
    } else {
        Resources.getSystem().configuration.locale.language
    }
}
