/*
 * Builds and owns one ExoPlayer with its load control, media source factory, track selector and
 * dedicated playback thread, plus an inflated PlayerView. The buffer, tunnelling, bitrate and
 * audio offload settings come from PlayerConfiguration and the device video config. As a read-only
 * property delegate it hands out the current player. release tears down surface, view, player and
 * thread in that order.
 */
package mediaplayer

import android.app.Application
import android.graphics.PixelFormat
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.player2.PlayerRenderersFactory
import app.player2.PlayerTrackSelector
import app.player8.PlayerConfiguration
import app.player7.PlayerViewResources
import quadanex.getVideoConfig
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PlayerHolder(
    application: Application,
    val playerConfiguration: PlayerConfiguration
) : ReadOnlyProperty<Any?, ExoPlayer> {

    /**
     * Buffer durations and back buffer come from the time-based config, and the true argument
     * keeps the back buffer from the previous keyframe.
     */
    private val loadControl = DefaultLoadControl.Builder().apply {
        with(playerConfiguration.bufferConfigTimeBased) {
            setBufferDurationsMs(
                minimumBufferSizeMs,
                maximumBufferSizeMs,
                minimumBufferToStartPlaybackMs,
                minimumBufferToStartPlaybackAfterRebufferingMs
            )
            setBackBuffer(backBufferSizeMs, true)
        }
        // LENGTH_UNSET makes the load control derive its byte target from the selected tracks
        // instead of a fixed size.
        setTargetBufferBytes(C.LENGTH_UNSET)
        setPrioritizeTimeOverSizeThresholds(playerConfiguration.bufferConfigTimeBased.prioritizeTimeOverSizeThresholds)
    }.build()

    val dataSourceFactory = DefaultDataSource.Factory(application)

    @UnstableApi
    val mediaSourceFactory =
        DefaultMediaSourceFactory(dataSourceFactory).setLiveMaxOffsetMs(30_000)
            .setLoadErrorHandlingPolicy(RetryLoadErrorPolicy())

    /**
     * Declared before player because property initializers run top to bottom and createPlayer
     * starts this thread. A HandlerThread can be started only once, so release swaps in a fresh
     * one.
     */
    private var playbackThread = HandlerThread("ExoPlayer Thread")
    var player: ExoPlayer = createPlayer(application)

    val playerView: PlayerView =
        (LayoutInflater.from(application).inflate(PlayerViewResources.exoplayer_player_view, null) as PlayerView).apply {
            val surfaceView = videoSurfaceView as? SurfaceView
            // RGB_565 gives the video surface a 16-bit pixel format; a view without a SurfaceView
            // is left unchanged.
            surfaceView?.let { it.holder.setFormat(PixelFormat.RGB_565) }
        }

    @OptIn(UnstableApi::class)
    fun createPlayer(application: Application): ExoPlayer {
        val renderersFactory = PlayerRenderersFactory(application, playerConfiguration)
        return ExoPlayer.Builder(application, renderersFactory)
            .setPlaybackLooper(playbackThread.apply { start() }.looper).setSeekParameters(SeekParameters.EXACT)
            .setLoadControl(loadControl).setTrackSelector(
                PlayerTrackSelector(application).apply {
                    setParameters(
                        DefaultTrackSelector.Parameters.Builder(application).setTunnelingEnabled(
                            playerConfiguration.tunnelingEnabled
                        ).setForceHighestSupportedBitrate(playerConfiguration.forceHighBitrate)
                            .setMaxVideoBitrate(getVideoConfig(application).trackBitrate.rate)
                            .setPreferredVideoMimeTypes(MimeTypes.VIDEO_H265)
                            .setAudioOffloadPreferences(

                                TrackSelectionParameters.AudioOffloadPreferences.Builder()
                                    .setAudioOffloadMode(
                                        if (playerConfiguration.audioOffloadConfiguration.enabled) TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_ENABLED
                                        else TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_DISABLED
                                    ).setIsGaplessSupportRequired(playerConfiguration.audioOffloadConfiguration.requireGaplessSupport)
                                    .setIsSpeedChangeSupportRequired(playerConfiguration.audioOffloadConfiguration.requireSpeedChangeSupport)
                                    .build()
                            ).build()
                    )
                }).setMediaSourceFactory(mediaSourceFactory).setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true
            ).build()
    }

    /**
     * Returns whatever player currently holds, so a delegated property sees a reassigned player.
     */
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): ExoPlayer = player

    @OptIn(UnstableApi::class)
    fun release() {
        // The surface is cleared and the view is detached from any parent before the player is
        // released. The playback thread is quit only after its pending messages run.
        player.clearVideoSurface()
        (playerView.parent as? ViewGroup)
            ?.removeView(playerView)
        player.release()
        playbackThread.quitSafely()
        playbackThread = HandlerThread("ExoPlayer Thread")
    }
}
