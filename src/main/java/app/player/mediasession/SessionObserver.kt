/*
 * Mirrors player state into a media session and an analytics record by collecting several flows
 * from the player controls inside one coroutine launched in the given scope. Playback state and
 * timeline are combined into a state model that becomes the session's playback state. Timeline and
 * track flows each rebuild content metadata from the session's current metadata, and aspect ratio
 * changes go out as session events. Three collectors update the shared analytics data, and a mutex
 * keeps those updates from overlapping.
 */
package app.player.mediasession

import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import app.player7.PlayerControls
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.metadata.fromMediaMetadata
import media.metadata.toContentSubtitleType

/**
 * Holds no state of its own beyond the lock, and nothing happens until observe is called.
 */
class SessionObserver(
    private val scope: CoroutineScope,
    private val holder: PlaybackController,
    private val source: PlayerControls,
) {

    /**
     * Guards the read-copy-write of the analytics data shared by the stream info, playback state
     * and timeline collectors, so one collector's copy cannot overwrite a field another collector
     * has just set.
     */
    private val analyticsLock = Mutex()

    /**
     * Returns at once. All work runs in children of one coroutine in the given scope, so
     * cancelling that scope stops every collector.
     */
    fun observe() {
        scope.launch {
            // The state source gets the parent coroutine's scope, and it is set before any child
            // collector starts.
            holder.stateEngine.stateSource = StateSource(this, source)

            // Runs on the default dispatcher. If getAnalyticsData returns null, the safe-call copy
            // is null and setAnalyticsData is given null.
            launch(Dispatchers.Default) {
                source.streamInfo.collect { sessionInfo ->
                    analyticsLock.withLock {
                        holder.streamingInfo.setAnalyticsData(
                            holder.streamingInfo.getAnalyticsData()
                                ?.copy(analyticData = sessionInfo)
                        )
                    }
                }
            }

            launch(Dispatchers.Default) {
                // Combine emits only after both flows have emitted once, then again on every
                // distinct change of either one. For example, a new position in the timeline alone
                // yields a new model that keeps the last playback state.
                combine(
                    source.playbackState.distinctUntilChanged(),
                    source.timeline.distinctUntilChanged()
                ) { playbackState, timeline ->
                    val state = timeline.state
                    // isPlayerPrepared is true for every state except None.
                    PlaybackStateModel(
                        contentPositionMs = state.contentPositionMs,
                        bufferedPosition = state.bufferedPosition,
                        currentLiveUnixTimeMs = state.currentLiveUnixTimeMs,
                        currentLiveOffsetPositionUnixTimeMs = state.currentLiveOffsetPositionUnixTimeMs,
                        state = playbackState,
                        isPlayerPrepared = playbackState !is PlaybackStateModel.State.None,
                        isAtLivePosition = state.isAtLivePosition,
                        adState = state.adState
                    )
                }
                    .collect { playbackState ->
                        holder.stateEngine.state = playbackState.state
                        // Reads mediaSession from the holder on each emission, so every update
                        // goes to whichever session the holder has at that moment.
                        val mediaSession = holder.mediaSession

                        val controller = mediaSession.controller
                        // Picks the base state for the builder copy below: the controller's
                        // current state, or a STATE_NONE state at position 0 and speed 1 when
                        // there is no controller or it reports no state.
                        val compatState: PlaybackStateCompat = if (controller != null) {
                            val s = controller.playbackState
                            s ?: run {
                                PlaybackStateCompat.Builder()
                                    .setState(PlaybackStateCompat.STATE_NONE, 0L, 1f)
                                    .build()
                            }
                        } else {
                            PlaybackStateCompat.Builder()
                                .setState(PlaybackStateCompat.STATE_NONE, 0L, 1f)
                                .build()
                        }

                        // Parses the current metadata's media id as a Long: "42" gives 42, while a
                        // missing or non-numeric id such as "abc" gives -1.
                        val activeQueueItemId =
                            controller?.metadata?.description?.mediaId?.toLongOrNull() ?: -1L

                        // Error code, error message and custom actions are carried over from the previous state.
                        val mediaSessionCompatState: PlaybackStateCompat = PlaybackStateCompat.Builder(compatState)
                            .setState(
                                playbackState.state.typeId,
                                playbackState.contentPositionMs,
                                1f
                            )
                            .setBufferedPosition(playbackState.bufferedPosition)
                            // stop, pause, play, rewind, skip to previous/next, fast forward, seek to, play/pause
                            .setActions(895L)
                            .setActiveQueueItemId(activeQueueItemId)
                            .setExtras(bundleOf("com.bratebex.android.streaming.state.model" to playbackState))
                            .build()

                        // The session is updated before the analytics record, and both use the
                        // same model.
                        mediaSession.setPlaybackState(mediaSessionCompatState)

                        // The state field is copied under the same lock as the other analytics
                        // writers.
                        analyticsLock.withLock {
                            holder.streamingInfo.setAnalyticsData(
                                holder.streamingInfo.getAnalyticsData()
                                    ?.copy(state = playbackState)
                            )
                        }
                    }
            }

            // Collects the timeline a second time, separately from the combine above, and this
            // collector runs on the scope's own dispatcher.
            launch {
                source.timeline
                    .collect { content ->
                        val mediaSession = holder.mediaSession

                        // Metadata is republished only when the controller already holds metadata
                        // that fromMediaMetadata converts. Otherwise the timeline reaches only the
                        // analytics record.
                        val controller = mediaSession.controller
                        val metadata = controller?.metadata

                        // Only duration, ad breaks and the live flag come from the timeline, and
                        // every other field keeps the value read back from the session.
                        metadata?.fromMediaMetadata()?.let {
                            SessionMetadataUpdater.applyMetadata(
                                mediaSession = mediaSession,
                                contentMetadata = it.copy(
                                    duration = content.metadata.duration,
                                    adBreaks = content.adBreaks,
                                    isLive = content.metadata.isLive)
                            )
                        }

                        // The whole timeline object is stored in the analytics record, even when
                        // no session metadata was written.
                        analyticsLock.withLock {
                            holder.streamingInfo.setAnalyticsData(
                                holder.streamingInfo.getAnalyticsData()
                                    ?.copy(timeline = content)
                            )
                        }
                    }
            }

            // stateIn suspends until trackMetadata emits its first value. After that, a value
            // equal to the current one is not delivered again.
            launch {
                source.trackMetadata
                    .stateIn(this)
                    .collect { audio ->
                        val mediaSession = holder.mediaSession

                        val controller = mediaSession.controller
                        val metadata = controller?.metadata

                        // As with the timeline collector, nothing is written when the session has
                        // no metadata to start from.
                        metadata?.fromMediaMetadata()?.let { metadataInner ->

                            val audioTracks = audio.audioConfiguration?.availableLanguage?.map {
                                // Each available audio language becomes a track holding only its
                                // language code. A null configuration or list gives an empty list.
                                ContentMetadataModel.AudioTrack(languageCode = it)
                            } ?: emptyList()

                            // With no audio configuration or language code, the current audio
                            // language is an empty string, not null.
                            val currentAudioTrackLanguage = audio.audioConfiguration?.languageCode ?: ""

                            val subtitleTracks =
                                audio.subtitleConfiguration?.availableLanguages?.map { track ->
                                    ContentMetadataModel.SubtitleTrack(
                                        languageCode = track.languageCode,
                                        rules = track.rules.map {
                                            // The list of rules becomes a set, so duplicate rules
                                            // collapse into one entry.
                                            it.toContentSubtitleType()
                                        }.toSet()
                                    )
                                } ?: emptyList()

                            // The current subtitle track is null when there is no language code.
                            // If the code is present but its rules are null, the track gets an
                            // empty rule set.
                            val currentSubtitleTrack = audio.subtitleConfiguration?.languageCode?.let {
                                ContentMetadataModel.SubtitleTrack(
                                    languageCode = it,
                                    rules = audio.subtitleConfiguration?.rules?.map {
                                        it.toContentSubtitleType()
                                    }?.toSet() ?: emptySet()
                                )
                            }
                            // Thumbnails are null when there is no thumbnail configuration.
                            // Otherwise each tile copies its URL and its resolution, grid,
                            // position and duration settings.
                            val thumbnails = audio.thumbnailsConfiguration?.let {
                                ContentMetadataModel.Thumbnails(
                                    tiles = it.thumbnailTiles.map { t ->
                                        ContentMetadataModel.Thumbnails.Tile(
                                            imageUrl = t.imageUrl,
                                            resolution = t.configuration.resolutionPx,
                                            gridSize = t.configuration.gridSize,
                                            contentPositionMs = t.configuration.contentPositionMs,
                                            durationMs = t.configuration.durationMs
                                        )
                                    }
                                )
                            }
                            // Replaces only the track, subtitle and thumbnail fields. The rest of
                            // the metadata comes from what the session held when this value
                            // arrived.
                            SessionMetadataUpdater.applyMetadata(
                                mediaSession = mediaSession,
                                contentMetadata = metadataInner.copy(
                                    subtitleList = subtitleTracks,
                                    audioList = audioTracks,
                                    currentAudioLanguage = currentAudioTrackLanguage,
                                    currentSubtitleLanguage = currentSubtitleTrack,
                                    thumbnails = thumbnails
                                )
                            )
                        }
                    }
            }

            launch {
                // The stateIn value is dropped when it equals the current one, so only distinct
                // aspect ratios produce events, with the first value sent as soon as it arrives.
                source.aspectRatio
                    .stateIn(this)
                    .collect {
                        // Each event carries the aspect ratio in a bundle under a fixed extra key.
                        holder.mediaSession.sendSessionEvent(
                            "com.bratebex.android.streaming.mediasession.event.aspect_ratio",
                            bundleOf("com.bratebex.android.aspect_ratio.extra_key" to it)
                        )
                    }
            }
        }
    }
}
