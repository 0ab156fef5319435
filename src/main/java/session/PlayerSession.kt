package session

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.TimelineMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One playback on the TV: an ExoPlayer (made on first use), its state, the tracks it offers and the
 * timeline markers it passes, seen through three parts: [playerController] (loading, the view,
 * state), [trackSelector] (audio and subtitles) and [metadataEngine] (what is on offer).
 */
class PlayerSession(context: Context) {

    private val appContext = context.applicationContext
    private var exoPlayer: ExoPlayer? = null

    private val playbackState = MutableStateFlow(PlaybackStateModel())
    private val contentMetadata = MutableStateFlow(ContentMetadataModel())
    private val timelineMarkers = MutableSharedFlow<TimelineMarker>(extraBufferCapacity = 1)
    private val errors = MutableSharedFlow<PlaybackException>(extraBufferCapacity = 1)

    /** Where the end credits start in the loaded stream, or null when not known. */
    private var endCreditsMs: Long? = null
    private var endCreditsPassed = false

    val playerController = PlayerController()
    val trackSelector = TrackSelector()
    val metadataEngine = MetadataEngine()

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            playbackState.value = stateOf(player)
            checkEndCredits(player)
        }

        override fun onTracksChanged(tracks: Tracks) {
            contentMetadata.value = metadataOf(tracks)
        }

        override fun onPlayerError(error: PlaybackException) {
            errors.tryEmit(error)
        }
    }

    private val player: ExoPlayer
        get() = exoPlayer ?: ExoPlayer.Builder(appContext).build().also {
            it.addListener(listener)
            exoPlayer = it
        }

    private fun stateOf(player: Player): PlaybackStateModel {
        val state = when {
            player.playerError != null -> PlaybackStateModel.State.Error(player.playerError?.message)
            player.playbackState == Player.STATE_BUFFERING -> PlaybackStateModel.State.Buffering
            player.playbackState == Player.STATE_ENDED -> PlaybackStateModel.State.Ended
            player.playbackState == Player.STATE_IDLE -> PlaybackStateModel.State.Stopped
            player.isPlaying -> PlaybackStateModel.State.Playing
            player.playWhenReady -> PlaybackStateModel.State.Ready
            else -> PlaybackStateModel.State.Paused
        }
        return playbackState.value.copy(
            contentPositionMs = player.contentPosition,
            bufferedPosition = player.bufferedPosition,
            state = state,
            isPlayerPrepared = player.playbackState != Player.STATE_IDLE,
        )
    }

    private fun checkEndCredits(player: Player) {
        val credits = endCreditsMs ?: return
        if (!endCreditsPassed && player.contentPosition >= credits) {
            endCreditsPassed = true
            timelineMarkers.tryEmit(TimelineMarker(TimelineMarker.Type.END_CREDITS, credits))
        }
    }

    /**
     * Languages of the audio and text tracks the stream offers, and the ones selected. A text track
     * for the hard of hearing (caption or sound-description role) is a CAPTION subtitle.
     */
    @OptIn(UnstableApi::class)
    private fun metadataOf(tracks: Tracks): ContentMetadataModel {
        val audio = mutableListOf<ContentMetadataModel.AudioTrack>()
        val subtitles = mutableListOf<ContentMetadataModel.SubtitleTrack>()
        var selectedAudio = ""
        var selectedSubtitle: ContentMetadataModel.SubtitleTrack? = null
        for (group in tracks.groups) {
            for (index in 0 until group.length) {
                val format = group.getTrackFormat(index)
                val language = format.language ?: continue
                when (group.type) {
                    C.TRACK_TYPE_AUDIO -> {
                        val track = ContentMetadataModel.AudioTrack(language)
                        if (track !in audio) audio.add(track)
                        if (group.isTrackSelected(index)) selectedAudio = language
                    }
                    C.TRACK_TYPE_TEXT -> {
                        val captions = format.roleFlags and
                            (C.ROLE_FLAG_CAPTION or C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0
                        val rule = if (captions) {
                            ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION
                        } else {
                            ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE
                        }
                        val track = ContentMetadataModel.SubtitleTrack(language, setOf(rule))
                        if (track !in subtitles) subtitles.add(track)
                        if (group.isTrackSelected(index)) selectedSubtitle = track
                    }
                }
            }
        }
        val duration = exoPlayer?.duration?.takeIf { it != C.TIME_UNSET }
        return contentMetadata.value.copy(
            duration = duration,
            subtitleList = subtitles,
            audioList = audio,
            currentAudioLanguage = selectedAudio,
            currentSubtitleLanguage = selectedSubtitle,
        )
    }

    /**
     * Loading a stream into the player, the player's view and what it reports.
     */
    inner class PlayerController {
        val playbackState: StateFlow<PlaybackStateModel> get() = this@PlayerSession.playbackState
        val metadata: StateFlow<ContentMetadataModel> get() = contentMetadata
        val timelineMarkers: Flow<TimelineMarker> get() = this@PlayerSession.timelineMarkers
        val errors: Flow<PlaybackException> get() = this@PlayerSession.errors

        /** Shows the playback in [view]. */
        fun attach(view: PlayerView) {
            view.player = player
        }

        /** Takes the playback out of [view]; it goes on without a picture. */
        fun detach(view: PlayerView) {
            if (view.player === exoPlayer) view.player = null
        }

        /**
         * Loads [uri] and starts it as soon as it is ready; an encrypted stream is played with the
         * Widevine licence from [licenseUri]. [endCredits] (ms into the stream), when known, is
         * reported once playback passes it.
         */
        fun load(uri: Uri, endCredits: Long? = null, licenseUri: String? = null) {
            endCreditsMs = endCredits
            endCreditsPassed = false
            contentMetadata.value = ContentMetadataModel()
            val item = MediaItem.Builder().setUri(uri)
            if (licenseUri != null) {
                item.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(licenseUri).build())
            }
            player.setMediaItem(item.build())
            player.prepare()
            player.playWhenReady = true
        }

        /** Where playback is now, in ms; 0 before anything is loaded. */
        val currentPosition: Long get() = exoPlayer?.currentPosition ?: 0L

        /** How far the stream is buffered, in ms. */
        val bufferedPosition: Long get() = exoPlayer?.bufferedPosition ?: 0L

        fun seekTo(positionMs: Long) {
            exoPlayer?.seekTo(positionMs)
        }

        fun play() {
            exoPlayer?.play()
        }

        fun pause() {
            exoPlayer?.pause()
        }

        fun stop() {
            exoPlayer?.stop()
        }

        /** Ends the playback for good and frees the player. */
        fun release() {
            exoPlayer?.let {
                it.removeListener(listener)
                it.release()
            }
            exoPlayer = null
            this@PlayerSession.playbackState.value = PlaybackStateModel()
        }
    }

    /**
     * The audio and subtitle choice. A choice holds for every stream loaded afterwards.
     */
    inner class TrackSelector {
        fun selectAudioTrack(language: String) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setPreferredAudioLanguage(language)
                .build()
        }

        fun selectSubtitleTrack(track: ContentMetadataModel.SubtitleTrack) {
            val captions = ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION in track.rules
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setPreferredTextLanguage(track.languageCode)
                .setPreferredTextRoleFlags(if (captions) C.ROLE_FLAG_CAPTION else 0)
                .build()
        }

        /** Subtitles in [language], of whatever kind the stream has. */
        fun selectLanguage(language: String) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setPreferredTextLanguage(language)
                .build()
        }

        fun disableSubtitles() {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
        }
    }

    /**
     * What the loaded stream offers: its duration, audio and subtitle tracks and the selected ones.
     */
    inner class MetadataEngine {
        val contentMetadata: StateFlow<ContentMetadataModel> get() = this@PlayerSession.contentMetadata
    }
}
