/*
 * Holds the screen state for the quality picker and rebuilds it from stored preferences. The
 * saved-state argument picks download or streaming. The stored value is then mapped back to the
 * matching enum and published through a StateFlow. refreshState runs at construction and again
 * after each choice is saved.
 */
package app.di.fragment

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.logging2.AppLog
import app.preferences.Preferences
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration.Bitrate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import settings.BitrateQuality
import settings.StreamingBitrateQuality as BitrateQuality2
import quadanex.getVideoConfig

class StreamingQualityViewModel(
    val context: Context,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts with no selection until the first refresh in init replaces it.
     */
    private val mutableState = MutableStateFlow(StreamingQualityState(null))
    val state: StateFlow<StreamingQualityState> = mutableState

    init {
        refreshState()
    }

    fun refreshState() {
        val type = savedStateHandle.get<ArgType>("arg_type")
        var selection: BitrateSelection? = null
        when (type) {
            null -> {
                // Without the argument the error is logged and a null selection is published, so
                // the screen shows nothing.
                AppLog.error("StreamingQualityFragment.ARG_TYPE argument missing", null)
            }
            ArgType.DOWNLOAD -> {
                // Only exactly 2200 counts as HIGH. For example, 1100 or any unrecognized number
                // shows STANDARD.
                val bitrate = when (Preferences.getGeneralPreferences(context).downloadBitrate) {
                    2200 -> BitrateQuality.HIGH
                    else -> BitrateQuality.STANDARD
                }
                selection = BitrateSelection.Download(bitrate)
            }
            ArgType.STREAMING -> {
                val bitrate = when (getVideoConfig(context).trackBitrate) {
                    Bitrate.HD -> BitrateQuality2.HIGHEST
                    Bitrate.HIGH -> BitrateQuality2.HIGH
                    Bitrate.MEDIUM -> BitrateQuality2.MEDIUM
                    Bitrate.LOW -> BitrateQuality2.LOW
                }
                selection = BitrateSelection.Streaming(bitrate)
            }
        }
        mutableState.update { StreamingQualityState(selection) }
    }
}
