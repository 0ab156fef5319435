/*
 * Turns the player's audio groups into an AudioConfiguration of available and selected languages.
 * It is built from the groups that the base class filters on each track change.
 */
package app.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import com.bratebex.android.player.core.TrackConfigurationModel.AudioConfiguration
import mediaplayer.PlayerHolder

@OptIn(UnstableApi::class)
internal class AudioTrackConfigProvider(playerHolder: PlayerHolder, rendererType: Int) :
    BaseTrackConfigProvider<AudioConfiguration>(playerHolder, rendererType) {

    override fun buildTrackConfig(
        trackGroups: ArrayList<TrackGroup>,
        previouslySelectedTrackGroup: TrackGroup?
    ): AudioConfiguration {
        // Each group adds its first non-null language, or nothing, and repeats across groups stay.
        // For example, groups [en, en] and [null, de] give [en, de].
        val availableLanguages = trackGroups.mapNotNull { group ->
            getFormats(group).distinctBy { it.language }.firstNotNullOfOrNull { format ->
                format.language
            }
        }
        // Here a null first language is kept, so the result is null when there is no selection or
        // when the first format has no language.
        val selectedLanguage = previouslySelectedTrackGroup?.let { group ->
            getFormats(group).distinctBy { it.language }
                .map { format -> format.language }.firstOrNull()
        }
        return AudioConfiguration(availableLanguages, selectedLanguage)
    }

    override fun onTracksChanged(tracksInfo: Tracks) {
        super.onTracksChanged(tracksInfo)
        updateTrackState(tracksInfo)
    }
}
