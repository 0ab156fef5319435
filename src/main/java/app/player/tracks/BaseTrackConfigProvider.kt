/*
 * Base for track config providers: as a player listener, it turns the track groups of one renderer
 * type into a subclass-built config published on trackState. Each onTracksChanged runs
 * updateTrackState, which filters groups by rendererType and passes them, with the selected group,
 * to buildTrackConfig. The other helpers go through the player's DefaultTrackSelector to read and
 * apply parameters or to disable the renderer of that type.
 */
package app.player.tracks

import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bratebex.android.player.core.TrackConfigurationModel
import com.bratebex.android.player.players.exo.exceptions.InvalidRendererTypeException
import com.bratebex.android.player.players.exo.exceptions.TrackSelectorIsNullException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mediaplayer.PlayerHolder

abstract class BaseTrackConfigProvider<T : TrackConfigurationModel>(
    val playerHolder: PlayerHolder,
    val rendererType: Int
) : Player.Listener {

    /**
     * Read-only to callers but backed by a MutableStateFlow that updateTrackState casts back to
     * write; it stays null until the first accepted track change.
     */
    val trackState: StateFlow<T?> = MutableStateFlow(null)

    val player: ExoPlayer by playerHolder

    /**
     * The `!is` check is also true for a null selector, so both null and any other selector type
     * throw TrackSelectorIsNullException.
     */
    fun getTrackSelector(): DefaultTrackSelector {
        if (player.trackSelector !is DefaultTrackSelector) {
            throw TrackSelectorIsNullException()
        }
        return player.trackSelector as DefaultTrackSelector
    }

    @OptIn(UnstableApi::class)
    fun getParametersBuilder(): DefaultTrackSelector.Parameters.Builder {
        return getTrackSelector().buildUponParameters()
    }

    @OptIn(UnstableApi::class)
    fun updateTrackState(tracksInfo: Tracks) {
        // When the type is present but unsupported, trackState keeps its previous value.
        if (tracksInfo.isTypeSupportedOrEmpty(rendererType)) {
            val groups = tracksInfo.groups.filter { group ->
                group.type == rendererType
            }

            val mediaTrackGroups = groups.map { it.mediaTrackGroup }

            // Only the first selected group is passed on; with none selected, the subclass gets
            // null.
            val selectedTrackGroup = groups.firstOrNull { it.isSelected }?.mediaTrackGroup
            (trackState as MutableStateFlow<T?>).value =
                buildTrackConfig(ArrayList(mediaTrackGroups), selectedTrackGroup)
        }
    }

    @OptIn(UnstableApi::class)
    fun applyParameters(parametersBuilder: DefaultTrackSelector.Parameters.Builder): Unit {
        getTrackSelector().setParameters(parametersBuilder)
    }

    abstract fun buildTrackConfig(
        trackGroups: ArrayList<TrackGroup>,
        previouslySelectedTrackGroup: TrackGroup?
    ): T?

    @OptIn(UnstableApi::class)
    fun setRendererDisabled(disabled: Boolean) {
        val newParameters = getTrackSelector().buildUponParameters()
        // Only the first renderer of the matching type changes. With no match,
        // InvalidRendererTypeException is thrown and the parameters stay as they were.
        for (index in 0 until player.rendererCount) {
            if (player.getRendererType(index) == rendererType) {
                newParameters.setRendererDisabled(index, disabled)
                getTrackSelector().setParameters(newParameters)
                return
            }
        }
        throw InvalidRendererTypeException()
    }

    override fun onTracksChanged(tracksInfo: Tracks) {
        super.onTracksChanged(tracksInfo)
        updateTrackState(tracksInfo)
    }

    @OptIn(UnstableApi::class)
    companion object {
        fun getFormats(trackGroup: TrackGroup): List<Format> {
            val formats = ArrayList<Format>()
            for (j in 0 until trackGroup.length) {
                formats.add(trackGroup.getFormat(j))
            }
            return formats.toImmutableList()
        }
    }
}
