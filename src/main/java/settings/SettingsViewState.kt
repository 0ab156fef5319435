/*
 * An immutable snapshot rendered by the settings screen. The view model publishes a new copy
 * instead of changing an existing one.
 */
package settings

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
@Stable
data class SettingsViewState(
    val email: String,
    val selectedStreamingBitrate: StreamingBitrateQuality,
    val selectedDownloadBitrate: BitrateQuality,
    val downloadOnlyOverWifi: Boolean,
    val appVersion: String = "25.20.3 (2520030)",
)
