/*
 * Builds UrlBuilder.instance from the general preferences, replacing any earlier instance each
 * time initialize runs.
 */
package app.init

import app.preferences.Preferences
import app.url.UrlBuilder
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

/**
 * Setup Preferences and UrlBuilder
 */
class PreferencesInitializer : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        val ctx = application.applicationContext
        val generalPreferences = Preferences.getGeneralPreferences(ctx)
        UrlBuilder.instance = UrlBuilder(generalPreferences)
    }
}
