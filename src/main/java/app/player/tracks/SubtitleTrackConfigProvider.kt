/*
 * Builds a SubtitleConfiguration from text groups: the MP4 VTT formats offered, the language and
 * rules of the selected group, and whether this renderer is enabled in the track selector.
 */
package app.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.UnstableApi
import com.bratebex.android.player.core.TrackConfigurationModel.SubtitleConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack
import com.bratebex.android.player.players.exo.exceptions.InvalidRendererTypeException
import mediaplayer.PlayerHolder

internal class SubtitleTrackConfigProvider(playerHolder: PlayerHolder, rendererType: Int) :
    BaseTrackConfigProvider<SubtitleConfiguration>(playerHolder, rendererType) {

    companion object {
        @OptIn(UnstableApi::class)
        internal fun Format.subtitleTypesFor(): Set<SubtitleTrack.TrackRule> {
            // The match is on the exact roleFlags value, so caption alone, or either flag combined
            // with others, falls to else and counts as subtitle only.
            return when (roleFlags) {
                C.ROLE_FLAG_SUBTITLE -> setOf(SubtitleTrack.TrackRule.SUBTITLE)

                C.ROLE_FLAG_CAPTION or C.ROLE_FLAG_SUBTITLE -> {
                    setOf(SubtitleTrack.TrackRule.CLOSED_CAPTION, SubtitleTrack.TrackRule.SUBTITLE)
                }

                else -> {
                    setOf(SubtitleTrack.TrackRule.SUBTITLE)
                }
            }
        }
    }

    override fun buildTrackConfig(
        trackGroups: ArrayList<TrackGroup>,
        previouslySelectedTrackGroup: TrackGroup?
    ): SubtitleConfiguration {
        // One SubtitleTrack per format whose codecs contain the MP4 VTT MIME type, across all
        // groups; a missing language becomes an empty code.
        val languageList = trackGroups.flatMap { group ->
            getFormats(group).filter { format ->
                format.codecs?.contains(MimeTypes.APPLICATION_MP4VTT) == true
            }.map { format ->
                SubtitleTrack(
                    format.language.orEmpty(), format.subtitleTypesFor()
                )
            }
        }
        // The selected group is not filtered by codec; its first format alone supplies the
        // selected language and rules.
        val selectedTrack = previouslySelectedTrackGroup?.let { group ->
            getFormats(group).map { format ->
                SubtitleTrack(
                    format.language.orEmpty(), format.subtitleTypesFor()
                )
            }
        }?.firstOrNull()
        val selectedLanguage = selectedTrack?.languageCode

        val selectedTypes = selectedTrack?.rules
        val parameters = getTrackSelector().parameters
        for (index in 0 until player.rendererCount) {
            if (player.getRendererType(index) == rendererType) {
                // Enabled needs both a selected group and the first renderer of this type not
                // being disabled. If no renderer has this type, InvalidRendererTypeException is
                // thrown instead.
                val enabled = !parameters.getRendererDisabled(index) && selectedTrack != null
                return SubtitleConfiguration(languageList, selectedTypes, selectedLanguage, enabled)
            }
        }
        throw InvalidRendererTypeException()
    }
}
