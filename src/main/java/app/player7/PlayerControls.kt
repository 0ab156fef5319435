package app.player7

import android.app.Application
import android.view.ViewGroup
import app.player.display.PlayerViewConfiguration
import app.player8.Timeline
import app.player8.TrackMetadataModel
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.core.PlayerAnalyticData
import com.bratebex.android.player.core.TrackConfigurationModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PlayerControls {
    fun initialize(app: Application)
    fun setPreferredAudioLanguage(language: String)
    fun play()
    fun pause()
    fun stop()
    fun seekTo(timeMs: Long)
    fun setRepeatMode(repeatMode: PlaybackStateModel.RepeatMode)
    fun release()
    fun reset()
    fun prepare()
    fun setAspectRatio(aspectRatio: AspectRatio)
    fun resetSurface()
    fun hideControls()
    fun setStreamSource(streamSource: PlaylistMediaItem)
    fun setBitrateLimit(bitrateLimit: Int)
    /**
     * Takes a language together with the subtitle track rules to apply with it.
     */
    fun setTrackConfiguration(
        language: String,
        tracks: Set<TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule>?
    )
    /** The latest video format of the stream. */
    val streamInfo: StateFlow<PlayerAnalyticData?>
    /** The aspect ratio the video is shown with. */
    val aspectRatio: StateFlow<AspectRatio>
    /** The audio, subtitle and thumbnail tracks on offer. */
    val trackMetadata: Flow<TrackMetadataModel>
    /** The playback state: playing, paused, buffering, ... */
    val playbackState: Flow<PlaybackStateModel.State>
    /** The position, duration and ad breaks of the stream. */
    val timeline: Flow<Timeline>
    fun attachView(view: ViewGroup, config: PlayerViewConfiguration?)
}
