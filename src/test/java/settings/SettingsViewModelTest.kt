/*
 * Builds the settings and streaming-quality view models through the app's generated singleton
 * component, the same way the program's view model component does. It drives them through their
 * public actions and checks three things after each step: the exposed view state, the general
 * preferences, and the download manager's requirements. Because one singleton component and one
 * preferences object serve every test, the choices one screen stores are what a freshly built
 * settings view model shows.
 */
package settings

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.injection.FragmentComponentImpl
import app.injection.SingletonComponentImpl
import app.injection.ViewModelComponentImpl
import com.bratebex.android.vc2.utility.BratebexApplication
import app.di.fragment.ArgType
import app.di.fragment.BitrateSelection
import app.di.fragment.BitrateSelectionHandler
import app.di.fragment.QualitySelection
import app.di.fragment.StreamingQualityViewModel
import app.preferences.Preferences
import com.bratebex.network.features.login.VPUserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings: the account's e-mail, the stored qualities and the download-over-Wi-Fi switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<BratebexApplication>()
    /**
     * Cast to the generated implementation so the test can reach its providers and user session
     * directly.
     */
    private val component = application.generatedComponent() as SingletonComponentImpl
    /**
     * The download manager whose requirements the Wi-Fi switch is expected to rewrite.
     */
    private val downloadManager = component.downloadManagerProvider.get()

    // As the program's view model component builds them (its branches 15 and 19).
    private fun build(id: Int, state: SavedStateHandle) =
        ViewModelComponentImpl.SwitchingProvider<Any>(component, ViewModelComponentImpl(component, FragmentComponentImpl(component), state), id).get()
    private fun settings() = build(15, SavedStateHandle()) as SettingsViewModel
    /**
     * The "arg_type" entry in the saved state tells the quality screen whether it lists streaming
     * or download qualities.
     */
    private fun qualityScreen(type: ArgType) = build(19, SavedStateHandle(mapOf("arg_type" to type))) as StreamingQualityViewModel

    @Test
    fun theSettingsShowTheAccountAndTheWifiSwitchGovernsDownloads() {
        component.userSession().setUserData(VPUserData(userName = "anna@mail.test", userId = "u1"))
        // The preferences object outlives a test, so the stored choices are set here.
        Preferences.getGeneralPreferences(application).apply { downloadBitrate = 2200; setDownloadOverWifiOnly(true) }
        val viewModel = settings()
        val shown = viewModel.viewState.value
        assertEquals("anna@mail.test", shown.email)
        assertEquals(StreamingBitrateQuality.HIGHEST, shown.selectedStreamingBitrate)
        // A stored download bitrate of 2200 is shown as HIGH.
        assertEquals(BitrateQuality.HIGH, shown.selectedDownloadBitrate)
        assertTrue(shown.downloadOnlyOverWifi)

        viewModel.onItemToggled(SettingsItem.DOWNLOAD_ONLY_OVER_WIFI)
        assertFalse(viewModel.viewState.value.downloadOnlyOverWifi)
        assertFalse(Preferences.getGeneralPreferences(application).isDownloadOverWifiOnly)
        // Turning Wi-Fi-only off still requires a network, but no longer an unmetered one.
        assertFalse(downloadManager.requirements.isUnmeteredNetworkRequired)
        assertTrue(downloadManager.requirements.isNetworkRequired)

        viewModel.onItemToggled(SettingsItem.DOWNLOAD_ONLY_OVER_WIFI)
        // A second toggle restores the unmetered requirement, and downloadOnlyOverWifi is true
        // again.
        assertTrue(downloadManager.requirements.isUnmeteredNetworkRequired)

        // Other rows open screens; they change no setting.
        viewModel.onItemToggled(SettingsItem.SELECT_DOWNLOAD_BITRATE)
        // Still true from the second toggle, so selecting the bitrate row left the switch alone.
        assertTrue(viewModel.viewState.value.downloadOnlyOverWifi)
    }

    @Test
    fun aQualityChosenOnItsScreenShowsThereAndOnTheSettings() {
        val streaming = qualityScreen(ArgType.STREAMING)
        // The handler wraps the view model and is invoked as a function with the selected quality.
        BitrateSelectionHandler(streaming)(QualitySelection.Streaming(StreamingBitrateQuality.LOW))
        assertEquals(BitrateSelection.Streaming(StreamingBitrateQuality.LOW), streaming.state.value.selection)

        val download = qualityScreen(ArgType.DOWNLOAD)
        BitrateSelectionHandler(download)(QualitySelection.Download(BitrateQuality.STANDARD))
        assertEquals(BitrateSelection.Download(BitrateQuality.STANDARD), download.state.value.selection)
        // Choosing STANDARD on the download screen stores 1100 as the download bitrate.
        assertEquals(1100, Preferences.getGeneralPreferences(application).downloadBitrate)

        // A new settings view model reads both choices back, so they were stored and not just held
        // by the quality screens.
        val settings = settings().viewState.value
        assertEquals(StreamingBitrateQuality.LOW, settings.selectedStreamingBitrate)
        assertEquals(BitrateQuality.STANDARD, settings.selectedDownloadBitrate)
    }
}
