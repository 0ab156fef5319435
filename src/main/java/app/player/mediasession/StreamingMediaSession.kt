package app.player.mediasession

import analytics.AnalyticsManager
import android.app.Application
import android.media.AudioAttributes
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import app.cse.CSERepository
import app.delegates.ProviderDelegate
import app.managedevices.ResumeEffectLambda
import app.mediasession.CastSessionCallback
import app.mediasession.PlayerSessionCallback
import app.mediasession.QueueSessionCallback
import app.mediasession.TrackSessionCallback
import app.mediasession.VolumeSessionCallback
import app.player.ads.AdSessionHandler
import app.player.playstate.PlaybackStateCallback
import app.player.playstate.PlaybackStateHolder
import app.player.view.PlayerViewHandler
import app.timeline2.TimelineManager
import app.volume.BratebexAudioManager
import app.volume.VolumeSessionForwarder
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater
import com.bratebex.android.player.session.stateengine.StateEngine
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import media.metadata.toMediaMetadata

/**
 * Builds the media session and wires its parts. As a ReadOnlyProperty it hands out
 * streamRepository's coroutine scope.
 */
class StreamingMediaSession(
    application: Application,
    val streamRepository: ProviderDelegate,
    cseRepository: CSERepository,
    resumeEffect: ResumeEffectLambda
) : ReadOnlyProperty<Any?, CoroutineScope> {
    val mediaSession: MediaSessionCompat
    val audioManager: BratebexAudioManager
    val metadataEngine: SessionMetadataUpdater
    val playbackController: PlaybackController
    val playStateHolder: PlaybackStateHolder
    val adSessionHandler: AdSessionHandler
    val playerViewHandler: PlayerViewHandler

    init {
        // Created first, because the controller, the cast callback and the volume forwarder all
        // take it.
        mediaSession = MediaSessionCompat(application, "com.bratebex.android.streaming.MediaSession", null, null)
        audioManager = BratebexAudioManager(application)
        val stateEngine = StateEngine()
        metadataEngine = SessionMetadataUpdater()
        val analyticsManager = AnalyticsManager(application, cseRepository)
        playbackController = PlaybackController(
            application,
            streamRepository,
            mediaSession,
            metadataEngine,
            stateEngine,
            analyticsManager,
            resumeEffect
        )
        playStateHolder = PlaybackStateHolder().apply {
            // Providers read playbackController when they are called. It is already assigned here,
            // so every provider returns the same instance.
            controllerProvider = { playbackController }
        }
        adSessionHandler = AdSessionHandler().apply {
            controllerProvider = { playbackController }
        }
        val queueCallback = QueueSessionCallback().apply {
            stateHolderProvider = { playStateHolder }
            controllerProvider = { playbackController }
            metadataEngineProvider = { metadataEngine }
        }
        val playerCallback = PlayerSessionCallback(playbackController, analyticsManager)
        val trackCallback = TrackSessionCallback().apply {
            controllerProvider = { playbackController }
        }
        val castCallback = CastSessionCallback().apply {
            mediaSessionProvider = { mediaSession }
        }
        val volumeCallback = VolumeSessionCallback(playbackController).apply {
            contextProvider = { application }
        }
        val callbackBroadcaster = MediaSessionCallbackBroadcaster(ActionEventForwarder(this))
        // Each callback is put at the front, so the queue callback ends up first.
        callbackBroadcaster.callbacks.apply {
            // Resulting dispatch order: queue, track, player, volume, cast.
            add(0, castCallback)
            add(0, volumeCallback)
            add(0, playerCallback)
            add(0, trackCallback)
            add(0, queueCallback)
        }
        playerViewHandler = PlayerViewHandler().apply {
            viewBinder = PlayerViewBinder(this@StreamingMediaSession)
        }
        val stateCallback = PlaybackStateCallback().apply {
            listener = { playStateHolder }
        }
        val timelineManager = TimelineManager(streamRepository, TimelineMarkerForwarder(this)).apply {
            controllerProvider = { playbackController }
        }
        // The session starts with an empty queue rather than none.
        mediaSession.setQueue(ArrayList())
        val sessionImpl = mediaSession.a
        sessionImpl.f(4)
        val controller = mediaSession.b
        controller.d(stateCallback)
        controller.d(timelineManager)
        // The broadcaster is attached only after its list is filled, so every event dispatched
        // from here reaches all five callbacks.
        mediaSession.setCallback(callbackBroadcaster, null)
        mediaSession.e(ContentMetadataModel().toMediaMetadata())
        val volumeForwarder = VolumeSessionForwarder { volumeProvider ->
            mediaSession.setPlaybackToRemote(volumeProvider)
        }
        // Pushes the current volume once before the listener is registered, so the session starts
        // with a value instead of waiting for the first change.
        volumeForwarder.update(audioManager.currentVolume())
        audioManager.volumeListener = volumeForwarder
        val audioAttributes = AudioAttributes.Builder().apply {
            setLegacyStreamType(AudioManager.STREAM_MUSIC)
        }
        // Local playback on the music stream is set last, after the volume forwarder's first
        // update.
        sessionImpl.a.setPlaybackToLocal(audioAttributes.build())
    }

    /**
     * Any property delegated to this session gets streamRepository's scope.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): CoroutineScope =
        streamRepository.getValue(thisRef, property)
}
