package app.preferences

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun downloadSettingsHaveDefaultsUntilStored() {
        val settings = Preferences.getGeneralPreferences(context)
        (settings as BasePreferences).preferences.edit().clear().commit()

        assertTrue(settings.isDownloadOverWifiOnly)
        assertEquals(2200, settings.downloadBitrate)
        assertFalse(settings.hasDownloadBitrate())

        settings.setDownloadOverWifiOnly(false)
        settings.downloadBitrate = 1100

        assertFalse(Preferences.getGeneralPreferences(context).isDownloadOverWifiOnly)
        assertEquals(1100, settings.downloadBitrate)
        assertTrue(settings.hasDownloadBitrate())
    }

    @Test
    fun featureToggleReadsThePrefixedKey() {
        val debug = Preferences.getDebugPreferences(context)
        val stored = (debug as BasePreferences).preferences
        stored.edit().clear().putBoolean("bratebex.shared.feature.toggles-foo", true).commit()

        assertTrue(debug.getFeatureToggle("foo", false))
        assertFalse(debug.getFeatureToggle("bar", false))
    }
}
