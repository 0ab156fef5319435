/*
 * Serves two roles, as a track config provider and as a player listener. The configuration is read
 * on demand from the current video format. Separately, every timeline change pushes a tunneling
 * flag into the track selector parameters.
 */
package app.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration.Bitrate
import mediaplayer.PlayerHolder

/**
 * Track config provider for video: builds the video configuration from the bitrate of the current
 * video format and switches tunneling depending on whether live or VOD content is playing.
 * */
internal class VideoQualityTrackProvider(private val playerConfig: PlayerHolder) :
    BaseTrackConfigProvider<VideoConfiguration>(playerConfig, C.TRACK_TYPE_VIDEO), Player.Listener {

    override fun buildTrackConfig(
        trackGroup: ArrayList<TrackGroup>,
        trackGroups: TrackGroup?
    ): VideoConfiguration? {
        // Gives null when there is no video format or it has no bitrate, so no configuration is
        // produced; otherwise the raw rate is mapped through Bitrate.getBitrateByRate.
        return player.getVideoFormat()?.bitrate?.let {
            VideoConfiguration(Bitrate.getBitrateByRate(it))
        }
    }

    /**
     * Runs on every timeline change, so the tunneling flag follows each switch between live and
     * non-live items.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super<Player.Listener>.onTimelineChanged(timeline, reason)
        // Live items use tunnelingEnabled, and every other item uses vodTunnelingEnabled.
        val isEnabled = if (player.isCurrentMediaItemLive) {
            playerConfig.playerConfiguration.tunnelingEnabled
        } else {
            playerConfig.playerConfiguration.vodTunnelingEnabled
        }

        // Only the tunneling flag is changed on the builder before it is passed to
        // applyParameters.
        val parametersBuilder: DefaultTrackSelector.Parameters.Builder = getParametersBuilder()
        parametersBuilder.setTunnelingEnabled(isEnabled)
        applyParameters(parametersBuilder)
    }
}
