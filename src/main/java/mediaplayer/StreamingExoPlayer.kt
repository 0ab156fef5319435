/*
 * Drives an ExoPlayer kept in PlayerHolder behind the PlayerControls interface, attaching track,
 * timeline, ad, aspect-ratio, state and analytics listeners to it. initialize must run first: it
 * releases any earlier player, creates a new one, registers those listeners and a captioning
 * listener, and binds the player to the PlayerView. setStreamSource then builds a media source,
 * seeks and prepares without starting playback. For the alternative player type that source comes
 * from a download configuration; otherwise it is a DASH or default source wrapped for server-side
 * ad insertion. Callers observe state through flows that combine the listeners' outputs, and
 * release removes every registration made in initialize.
 */
package mediaplayer

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import androidx.media3.ui.PlayerView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import app.analytics.PlaybackStatsReporter
import app.analytics.PlayerErrorReporter
import app.logging2.AppLog
import app.player.AspectRatioListener
import app.player.PlayerStateListener
import app.player.TimelineListener
import app.player.display.PlayerViewConfiguration
import app.player.tracks.AudioTrackConfigProvider
import app.player.tracks.SubtitleTrackConfigProvider
import app.player.tracks.ThumbnailTrackProvider
import app.player.tracks.VideoQualityTrackProvider
import app.player7.PlayerControls
import app.player8.PlayerConfiguration
import app.player8.Timeline
import app.player8.TrackMetadataModel

import tortaza.AdPlaybackTracker
import tortaza.ServerSideAdStateUpdater

import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.core.TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule
import com.bratebex.android.player.players.exo.tools.ManifestMetadataParser
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.streaming.data.models.TimelineMarker
import com.bratebex.featureflags.flags.RemoteConfig

import featureflags.FeatureFlagManager

/**
 * downloadConfigProvider maps a download id to its DownloadConfig and may return null, in which
 * case setStreamSource logs and returns without changing the source.
 */
class StreamingExoPlayer(
    application: Application,
    private val playerConfiguration: PlayerConfiguration,
    private val downloadConfigProvider: (downloadId: String) -> DownloadConfig?,
) : PlayerControls {

    /**
     * Shared holder passed to most helpers below; it also supplies the PlayerView and the media
     * and data source factories used in setStreamSource.
     */
    internal val playerHolder = PlayerHolder(
        application = application,
        playerConfiguration = playerConfiguration
    )

    /**
     * Delegated to playerHolder, so every read goes through the holder's getValue instead of
     * caching one instance; reads after initialize reach the player it created.
     */
    internal val player: ExoPlayer by playerHolder

    private val timelineObserver = TimelineListener(
        playerHolder = playerHolder
    )

    private val adPlaybackTracker = AdPlaybackTracker(playerHolder)
    private val playerStateListener = PlayerStateListener()
    private val audioTrackController = AudioTrackConfigProvider(playerHolder, C.TRACK_TYPE_AUDIO)

    /**
     * Turns off selection of text tracks with an undetermined language once, at construction, by
     * writing straight to the track selector.
     */
    private val textTrackController: SubtitleTrackConfigProvider =
        SubtitleTrackConfigProvider(playerHolder, C.TRACK_TYPE_TEXT).apply {
            val builder = getParametersBuilder()
            builder.setSelectUndeterminedTextLanguage(false)
            getTrackSelector().setParameters(builder)
        }
    private val videoTrackController = VideoQualityTrackProvider(playerConfig = playerHolder)

    private val thumbnailTrackController = ThumbnailTrackProvider(playerHolder, C.TRACK_TYPE_IMAGE)

    private val aspectRatioListener = AspectRatioListener(
        playerView = playerHolder.playerView, playerHolder = playerHolder
    )

    /**
     * Registered as an analytics listener in initialize; its analyticsDataReader backs streamInfo,
     * and stack traces are reported only if the configuration asks for it.
     */
    private val analyticsController =
        PlayerErrorReporter(reportErrors = playerConfiguration.logErrorsStackTrace)
    /**
     * Attached only in setStreamSource for items that request performance reporting; the first
     * argument false is PlaybackStatsListener's keepHistory.
     */
    private val statsListener = PlaybackStatsListener(
        false,
        PlaybackStatsReporter().apply {
            // Builds one experiment=enabled pair per remote config entry, each followed by '&', so
            // the result keeps a trailing '&'; e.g. two flags a and b give "a=true&b=false&". The
            // flags are read once, when this player is constructed.
            val experiments = StringBuffer()
            for (feature in RemoteConfig.entries) {
                val enabled = FeatureFlagManager.isEnabled(feature)
                experiments.append("${feature.experiment}=$enabled&")
            }
            featureFlags = experiments
        }
    )

    /**
     * System captioning service; its isEnabled flag is passed to applyCaptionStyle here and in
     * CaptioningListener, which is why it is internal.
     */
    internal val captioningManager =
        application.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
    /**
     * Registered in initialize and removed in release.
     */
    private val captioningListener = CaptioningListener(this)

    override val streamInfo get() = analyticsController.analyticsDataReader

    override val aspectRatio get() = aspectRatioListener.aspectRatioFlow

    /**
     * A getter, so each read builds a new combined flow; it emits only once all three sources have
     * emitted, then again on any change.
     */
    override val timeline: Flow<Timeline> get() =
        combine(
            timelineObserver.positionFlow,
            timelineObserver.metadataFlow,
            adPlaybackTracker.adBreaks
        ) { position, metadata, adBreaks ->
            Timeline(position, metadata, adBreaks)
        }

    /**
     * Same combining behaviour as timeline: nothing is emitted until the text, audio and thumbnail
     * controllers have each produced a track state.
     */
    override val trackMetadata: Flow<TrackMetadataModel> get() =
        combine(
            textTrackController.trackState,
            audioTrackController.trackState,
            thumbnailTrackController.trackState
        ) { text, audio, thumbnails ->
            TrackMetadataModel(text, audio, thumbnails)
        }

    override val playbackState get() = playerStateListener.scope

    /**
     * Each setter here takes the controller's parameters builder, changes one field and applies it
     * back through the same controller.
     */
    override fun setPreferredAudioLanguage(language: String) {
        val builder = audioTrackController.getParametersBuilder()
        builder.setPreferredAudioLanguage(language)
        audioTrackController.applyParameters(builder)
    }

    override fun setBitrateLimit(bitrate: Int) {
        val builder = videoTrackController.getParametersBuilder()
        builder.setMaxVideoBitrate(bitrate)
        videoTrackController.applyParameters(builder)
    }

    /**
     * Re-enables the text renderer first, since resetSurface disables it.
     */
    override fun setTrackConfiguration(language: String, types: Set<TrackRule>?) {
        textTrackController.setRendererDisabled(false)
        val builder = textTrackController.getParametersBuilder()
        builder.setPreferredTextLanguage(language)
        // A null set leaves the current role preference unchanged, while an empty set writes 0.
        // Rules are OR-ed into role flags: {SUBTITLE, CLOSED_CAPTION} gives ROLE_FLAG_SUBTITLE or
        // ROLE_FLAG_CAPTION, and any other rule adds 0.
        if (types != null)
            builder.setPreferredTextRoleFlags(types.fold(0, operation = { acc, rule ->
                acc or when (rule) {
                    TrackRule.SUBTITLE -> C.ROLE_FLAG_SUBTITLE
                    TrackRule.CLOSED_CAPTION -> C.ROLE_FLAG_CAPTION
                    else -> 0
                }
            }))
        textTrackController.applyParameters(builder)
    }

    /**
     * Hiding the controls clears the timeline state by passing null.
     */
    override fun hideControls() = timelineObserver.updateTimelineState(null)

    override fun setAspectRatio(aspectRatio: AspectRatio) {
        val onRatioChanged = aspectRatioListener::setAspectRatio
        onRatioChanged(aspectRatio)
    }

    /**
     * Does nothing without a current window. On a live item a target beyond the window's default
     * position becomes a seek to that default; e.g. with a default of 60000 ms, a request for
     * 65000 ms goes to the default while 55000 ms is used as given.
     */
    override fun seekTo(position: Long) {
        val properties =
            timelineObserver.getCurrentWindow() ?: return
        if (timelineObserver.player.isCurrentMediaItemLive && properties.defaultPositionMs < position) {
            timelineObserver.player.seekToDefaultPosition()
            return
        }
        timelineObserver.player.seekTo(position)
    }

    @Suppress("LongMethod")
    override fun setStreamSource(media: PlaylistMediaItem) {
        // The stats listener is attached or detached per item, so a later item without
        // reportPerformance stops stats collection.
        if (media.reportPerformance) {
            player.addAnalyticsListener(statsListener)
        } else {
            player.removeAnalyticsListener(statsListener)
        }

        // A saved position inside the end credits restarts playback from the beginning
        val position = if (
            media.timelineMarkers.find {
                // Only the first END_CREDITS marker is checked; with none, the saved position is
                // used. E.g. credits at 5400000 ms and a saved 5500000 ms start from 0.
                it.type == TimelineMarker.Type.END_CREDITS
            }.let {
                it != null && media.position >= it.position
            }
        ) {
            0L
        } else {
            media.position
        }

        // Without a download id, or when the provider returns null, this logs and returns before
        // any seek or prepare, so the previous source stays loaded.
        if (media.playerType is PlaylistMediaItem.PlayerType.Alternative) {
            val config = media.downloadId?.let {
                downloadConfigProvider(it)
            } ?: run {
                AppLog.infoTagged("BratebexExoPlayer", "downloadConfigForDownloadId Failed")
                return
            }

            val mediaItem = config.mediaItem

            // Sets the download's data source factory on the holder's shared media source factory
            // before creating the source; passing true to setMediaSource resets the position,
            // which is set again further down.
            playerHolder.mediaSourceFactory.setDataSourceFactory(config.dataSourceFactory).let {
                it.createMediaSource(mediaItem)
            }.let {
                player.setMediaSource(it, true)
            }
            player.playWhenReady = false
        } else {
            // The tag is a ServerSideAdStateUpdater seeded with the saved position; it is read
            // back from localConfiguration below and tied to the ad insertion source.
            val mediaItem = MediaItem.Builder()
                .setUri(media.contentUrl)
                .setMediaMetadata(MediaMetadata.Builder().setExtras(bundleOf()).build())
                .setTag(ServerSideAdStateUpdater(media.position))
                .apply {
                    // DRM is configured only when a license URL exists, using Widevine with the
                    // multi-session and mixed-content options from the player configuration.
                    media.licenseUrl?.let { licenseUrl ->
                        setDrmConfiguration(
                            MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                .setLicenseUri(licenseUrl)
                                .setMultiSession(playerConfiguration.drmConfiguration.multiSession)
                                .setForceSessionsForAudioAndVideoTracks(
                                    playerConfiguration.drmConfiguration.mixedContent
                                ).build()
                        )
                    }
                }.build()
            // The content type is inferred from the URI and MIME type. DASH gets its own factory
            // with a ManifestMetadataParser built from the item, and any other type uses the
            // holder's factory. The result is wrapped in ServerSideAdInsertionMediaSource, with
            // the tag as its state updater when the tag has that type.
            val mediaSource =
                when (mediaItem.localConfiguration?.let { config ->
                    Util.inferContentTypeForUriAndMimeType(
                        config.uri,
                        config.mimeType
                    )
                }) {
                    C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(playerHolder.dataSourceFactory)
                        .setManifestParser(
                            ManifestMetadataParser(
                                mediaItem
                            )
                        )
                    else -> playerHolder.mediaSourceFactory
                }.let {
                    it.createMediaSource(mediaItem)
                }.let { source ->
                    ServerSideAdInsertionMediaSource(
                        source,
                        mediaItem.localConfiguration?.tag as? ServerSideAdInsertionMediaSource.AdPlaybackStateUpdater
                    )
                }.also { source ->
                    (mediaItem.localConfiguration?.tag as? ServerSideAdStateUpdater)?.onStateChanged =
                        AdPlaybackStateUpdater(source)
                }


            player.setMediaSource(mediaSource, true)
            player.playWhenReady = false


        }
        // A negative saved position means start at the default position; otherwise the computed
        // position is used, which may be 0 because of the end-credits rule.
        if (media.position < 0) player.seekToDefaultPosition() else player.seekTo(position)
        // playWhenReady is forced false again so prepare never starts playback on its own; play
        // has to be called.
        player.playWhenReady = false
        player.prepare()
    }

    @OptIn(UnstableApi::class)
    override fun initialize(application: Application) {
        // Releasing first lets initialize run again on a fresh player, which is stored in the
        // holder and so returned by the delegated player property.
        playerHolder.release()
        playerHolder.player = playerHolder.createPlayer(application)
        player.run {
            addListener(playerStateListener)
            addListener(audioTrackController)
            addListener(textTrackController)
            addListener(videoTrackController)
            addListener(thumbnailTrackController)
            addAnalyticsListener(analyticsController)
            addListener(timelineObserver)
            addListener(adPlaybackTracker)
        }
        // Without this registration, system captioning changes would not restyle the subtitles;
        // release removes it.
        captioningManager.addCaptioningChangeListener(captioningListener)
        // Binding happens last, after every listener is registered on the new player.
        playerHolder.playerView.player = player
    }

    @OptIn(UnstableApi::class)
    override fun resetSurface() {
        textTrackController.setRendererDisabled(true)
    }

    override fun setRepeatMode(repeatMode: PlaybackStateModel.RepeatMode) {
        player.repeatMode = when (repeatMode) {
            PlaybackStateModel.RepeatMode.OFF -> Player.REPEAT_MODE_OFF
            PlaybackStateModel.RepeatMode.ONE -> Player.REPEAT_MODE_ONE
            PlaybackStateModel.RepeatMode.ALL -> Player.REPEAT_MODE_ALL
        }
    }

    @OptIn(UnstableApi::class)
    override fun attachView(containerView: ViewGroup, configuration: PlayerViewConfiguration?) {
        // The shared PlayerView is detached from any earlier parent before being added, because
        // Android throws when a view that already has a parent is added. Index 0 places it beneath
        // the container's other children.
        val playerView = playerHolder.playerView
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        containerView.addView(playerView, 0)

        playerView.run {
            // The built-in controller and buffering indicator are turned off, and subtitles are
            // styled to match the current system captioning state.
            useController = false
            subtitleView?.let { subtitleView ->
                applyCaptionStyle(
                    subtitleView, captioningManager.isEnabled
                )
            }
            setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        }
    }

    /**
     * pause and play only change playWhenReady; preparing the media happens in setStreamSource.
     */
    override fun pause() = player.setPlayWhenReady(false)

    override fun play() = player.setPlayWhenReady(true)

    /**
     * stop halts the player but keeps the listeners and holder, unlike release.
     */
    override fun stop() = player.stop()

    /**
     * Only re-enables the text renderer disabled by resetSurface; the player itself is prepared in
     * setStreamSource.
     */
    @OptIn(UnstableApi::class)
    override fun prepare() = textTrackController.setRendererDisabled(false)

    @OptIn(UnstableApi::class)
    override fun release() {
        // Removes the captioning listener and each of the eight listeners added in initialize,
        // then releases the holder.
        captioningManager.removeCaptioningChangeListener(captioningListener)
        player.removeListener(adPlaybackTracker)
        player.removeListener(audioTrackController)
        player.removeListener(textTrackController)
        player.removeListener(videoTrackController)
        player.removeListener(playerStateListener)
        player.removeListener(thumbnailTrackController)
        player.removeAnalyticsListener(analyticsController)
        player.removeListener(timelineObserver)
        playerHolder.release()
    }

    /**
     * Only seeks to the default position; the source, listeners and view stay as they are.
     */
    override fun reset() {
        player.seekToDefaultPosition()
    }
}
