/*
 * Builds the settings screen's state from stored preferences, the player video configuration and
 * the user session, and exposes it as a StateFlow. createViewState reads all sources fresh on each
 * call. Construction, refreshViewState and onItemToggled all publish through it. Toggling
 * wifi-only writes the preference, updates the DownloadManager network requirement and then
 * republishes, so the screen, the preference and the download manager stay in step.
 */
package settings

import app.profile5.UserSession
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration.Bitrate as VideoBitrate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.preferences.Preferences
import quadanex.getVideoConfig

class SettingsViewModel(context: Context, userSession: UserSession, downloadManager: DownloadManager) : ViewModel() {
    val context: Context = context
    val userSession: UserSession = userSession
    val downloadManager: DownloadManager = downloadManager
    /**
     * Built at construction and again on [refreshViewState] and after a toggle, so preference
     * changes made elsewhere appear when the screen is shown again.
     */
    private val mutableViewState = MutableStateFlow(createViewState())
    val viewState: StateFlow<SettingsViewState> = mutableViewState

    /**
     * Call this when the screen becomes visible again, so the state picks up values changed since
     * the last build.
     */
    fun refreshViewState() {
        mutableViewState.value = createViewState()
    }

    /** The wifi-only row flips the stored choice; downloads then wait for an unmetered network. */
    fun onItemToggled(item: SettingsItem) {
        // Every other item is ignored here. Only the wifi-only row is a toggle.
        if (item != SettingsItem.DOWNLOAD_ONLY_OVER_WIFI) return
        val prefs = Preferences.getGeneralPreferences(context)
        val overWifiOnly = !prefs.isDownloadOverWifiOnly
        prefs.setDownloadOverWifiOnly(overWifiOnly)
        // Turning the option off relaxes the requirement to any network connection.
        downloadManager.requirements =
            Requirements(if (overWifiOnly) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)
        // Without this republish, the switch would keep showing the old value even though the
        // preference changed.
        refreshViewState()
    }

    private fun createViewState(): SettingsViewState {
        val prefs = Preferences.getGeneralPreferences(
            this.context,
        )
        // This gives an empty string when the user is logged out or has no userName. The name is
        // stored in the state's email field.
        val userName = (if (userSession.isLoggedIn()) userSession.copyUserData()!!.userName else null) ?: ""
        val videoConfig = getVideoConfig(this.context)
        // The when is exhaustive, so each of the four player bitrates maps to exactly one level,
        // for example HD to HIGHEST.
        val selectedStreamingBitrate = when (videoConfig.trackBitrate) {
            VideoBitrate.HD -> StreamingBitrateQuality.HIGHEST
            VideoBitrate.HIGH -> StreamingBitrateQuality.HIGH
            VideoBitrate.MEDIUM -> StreamingBitrateQuality.MEDIUM
            VideoBitrate.LOW -> StreamingBitrateQuality.LOW
        }
        // A stored 1100 maps to STANDARD. A stored 2200, or any other value such as 0, maps to
        // HIGH.
        val selectedDownloadBitrate = when (prefs.downloadBitrate) {
            1100 -> BitrateQuality.STANDARD
            2200 -> BitrateQuality.HIGH
            else -> BitrateQuality.HIGH
        }
        val downloadOnlyOverWifi = prefs.isDownloadOverWifiOnly
        return SettingsViewState(
            email = userName,
            selectedStreamingBitrate = selectedStreamingBitrate,
            selectedDownloadBitrate = selectedDownloadBitrate,
            downloadOnlyOverWifi = downloadOnlyOverWifi,
        )
    }
}
