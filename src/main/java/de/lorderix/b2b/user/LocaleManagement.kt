/*
 * Chooses and applies the app's UI language. A language code is stored in default shared
 * preferences under prefUserLanguage. The stored value, or the device language when nothing is
 * stored, becomes a Locale; that Locale is made the process default and is set on a copied
 * Configuration. Callers must use the Context that setLocale or setNewLocale returns, because the
 * passed context is not changed.
 */
package de.lorderix.b2b.user

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.preference.PreferenceManager
import de.lorderix.b2b.R
import java.util.Locale

public class LocaleManagement {

    fun setLocale(context: Context): Context {
        return updateConfig(context, getLanguage(context))
    }


    /**
     * Writes the choice first with a blocking commit, then applies it. Passing the
     * language_system_code string clears the stored choice and applies the current device language
     * instead.
     */
    fun setNewLocale(context: Context, language: String): Context {
        persistLanguage(context, language)
        return updateConfig(context,
            when (context.getString(R.string.language_system_code) == language) {
                true -> getSystemLanguage()
                else -> language
            }
        )
    }


    fun getLanguage(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("prefUserLanguage", getSystemLanguage())!!
    }

    /**
     * Unlike getLanguage, this falls back to the language_system_code string rather than the
     * device language when nothing is stored.
     */
    fun getLanguageSettings(context: Context): String {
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
        Locale.setDefault(locale)

        // Copies the current configuration so that only the locale differs and the passed
        // context's own configuration is not changed.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }

    fun getSystemLanguage(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().configuration.locales.get(0).language
        } else {
            return Resources.getSystem().configuration.locale.language
        }
    }
}
