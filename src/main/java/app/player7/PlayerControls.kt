package app.player7

import android.app.Application
import android.view.ViewGroup
import app.player.display.PlayerViewConfiguration
import bn.EmailFlow
import bn.PlaybackState7
import bn.StreamInfo
import bn.TrackSelection
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.core.TrackConfigurationModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem

interface PlayerControls {
    fun initialize(app: Application)
    fun loadSource(source: String)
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
        tracks: Set<TrackConfigurationModel.Tracks.SubtitleTrack.TrackRule>
    )
    fun getStreamInfo(): StreamInfo
    fun getPlaybackState(): PlaybackState7
    fun getAudioSelection(): TrackSelection
    /**
     * Returns an EmailFlow, unlike the audio and subtitle getters, which return TrackSelection.
     */
    fun getVideoSelection(): EmailFlow
    fun getSubtitleSelection(): TrackSelection
    fun attachView(view: ViewGroup, config: PlayerViewConfiguration?)
}
