package applocale

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * The app's own language (per-app locale), which can differ from the system's.
 */
object AppLocale {

    /** Sets the app language to the BCP-47 tag [language] ("sv", "en-US"). */
    fun setLanguage(language: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }

    /**
     * The app's language: the per-app locale when one is set, else the one [context] shows in.
     */
    fun currentLocale(context: Context): Locale? {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        return if (!appLocales.isEmpty) appLocales[0] else context.resources.configuration.locales[0]
    }
}
