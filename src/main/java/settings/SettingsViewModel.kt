package settings

import app.profile5.UserSession
import android.content.Context
import androidx.lifecycle.ViewModel
import com.bratebex.android.player.core.VideoBitrate
import downloads.DownloadManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.preferences.Preferences
import quadanex.getVideoConfig

class SettingsViewModel(context: Context, userSession: UserSession, downloadManager: DownloadManager) : ViewModel() {
    val context: Context = context
    val userSession: UserSession = userSession
    val downloadManager: DownloadManager = downloadManager
    /**
     * The state is built once at construction and nothing here rebuilds it, so later preference
     * changes appear only in a new view model.
     */
    private val mutableViewState = MutableStateFlow(createViewState())
    val viewState: StateFlow<SettingsViewState> = mutableViewState

    private fun createViewState(): SettingsViewState {
        val prefs = Preferences.getGeneralPreferences(
            this.context,
        )
        // When the user is logged out or has a null userName, email is an empty string.
        val userName = (if (userSession.isLoggedIn()) userSession.userData!!.userName else null) ?: ""
        val videoConfig = getVideoConfig(this.context)
        // This when has no else branch, so a new VideoBitrate level must be mapped here before it
        // compiles.
        val selectedStreamingBitrate = when (videoConfig.bitrate) {
            VideoBitrate.HD -> StreamingBitrateQuality.HIGHEST
            VideoBitrate.HIGH -> StreamingBitrateQuality.HIGH
            VideoBitrate.MEDIUM -> StreamingBitrateQuality.MEDIUM
            VideoBitrate.LOW -> StreamingBitrateQuality.LOW
        }
        // A stored 1100 gives STANDARD. 2200 and every other value give HIGH.
        val selectedDownloadBitrate = when (prefs.downloadBitrate) {
            1100 -> BitrateQuality.STANDARD
            2200 -> BitrateQuality.HIGH
            else -> BitrateQuality.HIGH
        }
        val downloadOnlyOverWifi = prefs.downloadOnlyOverWifi
        return SettingsViewState(
            email = userName,
            selectedStreamingBitrate = selectedStreamingBitrate,
            selectedDownloadBitrate = selectedDownloadBitrate,
            downloadOnlyOverWifi = downloadOnlyOverWifi,
        )
    }
}
