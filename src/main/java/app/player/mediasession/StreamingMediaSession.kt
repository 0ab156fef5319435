/*
 * Builds one media session and wires playback, queue, track, volume and cast handling around it.
 * The constructor creates the MediaSessionCompat first. Next come objects that read it later
 * through provider lambdas. Then comes the callback broadcaster, which fans controller commands
 * out to five callbacks. Updates flow back the other way: callbacks registered on the session's
 * own controller turn session changes into player state and timeline handling. The class is also a
 * read-only property delegate that hands out the stream repository's CoroutineScope.
 */
package app.player.mediasession

import analytics.AnalyticsManager
import android.app.Application
import android.media.AudioManager
import android.support.v4.media.session.MediaSessionCompat
import app.cse.CSERepository
import app.delegates.ProviderDelegate
import app.di.MediaControllerCallback
import app.di.MediaControllerSender
import app.mediasession.CastSessionCallback
import app.mediasession.PlayerSessionCallback
import app.mediasession.QueueSessionCallback
import app.mediasession.TrackSessionCallback
import app.mediasession.VolumeSessionCallback
import app.player.state.PlayerState
import app.timeline2.TimelineManager
import app.volume.BratebexAudioManager
import app.volume.VolumeSessionForwarder
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater
import com.bratebex.android.player.session.stateengine.StateEngine
import household.ClearStateOrSessionAction
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import media.metadata.toMediaMetadata
import media.session.MediaQueueHelper
import mediaplayer.DownloadConfig

class StreamingMediaSession internal constructor(
    application: Application,
    downloadConfigProvider: (String) -> DownloadConfig?,
    cseRepository: CSERepository,
    internal val streamRepository: ProviderDelegate
) : ReadOnlyProperty<Any?, CoroutineScope> {
    val mediaSession: MediaSessionCompat
    val audioManager: BratebexAudioManager
    val metadataEngine: SessionMetadataUpdater
    val playbackController: PlaybackController
    val playStateHolder: MediaQueueHelper
    val controllerSender: MediaControllerSender
    val playerState: PlayerState

    /** The same sender and state under the names the product and section screens read. */
    val eventForwarder get() = controllerSender
    val viewBinder get() = playerState

    init {
        // Created first because nearly every later object reads it. The two null arguments leave
        // out a media button receiver component and its intent.
        mediaSession = MediaSessionCompat(application, "com.bratebex.android.streaming.MediaSession", null, null)
        audioManager = BratebexAudioManager(application)
        val stateEngine = StateEngine()
        // Assigned the SessionMetadataUpdater object itself, not a new instance, so any other user
        // of that object shares it.
        metadataEngine = SessionMetadataUpdater
        val analyticsManager = AnalyticsManager(application, cseRepository)
        // Shares the session and the analytics manager with the callbacks built below, so commands
        // and playback act on one session.
        playbackController = PlaybackController(
            application,
            streamRepository,
            mediaSession,
            metadataEngine,
            stateEngine,
            analyticsManager,
            downloadConfigProvider
        )
        playStateHolder = MediaQueueHelper().apply {
            // Providers read mediaSession when they are called. It is already assigned here,
            // so every provider returns the same instance.
            sessionProvider = { mediaSession }
        }
        controllerSender = MediaControllerSender().apply {
            controllerProvider = { mediaSession.controller }
        }
        val queueCallback = QueueSessionCallback().apply {
            queueProvider = { playStateHolder }
            sessionProvider = { mediaSession }
            metadataEngineProvider = { metadataEngine }
        }
        val playerCallback = PlayerSessionCallback(playbackController, analyticsManager)
        val trackCallback = TrackSessionCallback(playbackController).apply {
            contextProvider = { application }
        }
        val castCallback = CastSessionCallback().apply {
            sessionProvider = { mediaSession }
        }
        val volumeCallback = VolumeSessionCallback().apply {
            playerProvider = { audioManager }
        }
        val callbackBroadcaster = MediaSessionCallbackBroadcaster(ActionEventForwarder(this))
        // Each callback is put at the front, so the queue callback ends up first.
        callbackBroadcaster.callbacks.apply {
            // Five insertions at index 0 give the final order queue, track, player, volume, cast,
            // which is the reverse of these lines. Reorder here to change which callback sees a
            // command first.
            add(0, castCallback)
            add(0, volumeCallback)
            add(0, playerCallback)
            add(0, trackCallback)
            add(0, queueCallback)
        }
        playerState = PlayerState().apply {
            viewRenderer = PlayerViewBinder(this@StreamingMediaSession)
        }
        val stateCallback = MediaControllerCallback().apply {
            flowsProvider = { playerState }
        }
        controllerSender.stateCallbackProvider = { stateCallback }
        val timelineManager = TimelineManager(streamRepository, TimelineMarkerForwarder(this)).apply {
            mediaQueueProvider = { playStateHolder }
        }
        // The session starts with an empty queue and declares that it handles queue commands, so
        // controllers may send add and remove queue item requests.
        mediaSession.setQueue(ArrayList())
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        val controller = mediaSession.controller
        // Both are registered on the session's own controller, so state, metadata and session
        // events that the session publishes reach them, including the action and timeline events
        // sent by the forwarders.
        controller.registerCallback(stateCallback)
        controller.registerCallback(timelineManager)
        // Set only after every callback is built and ordered. From here on, controller commands
        // reach the broadcaster.
        mediaSession.setCallback(callbackBroadcaster, null)
        mediaSession.setMetadata(ContentMetadataModel().toMediaMetadata())
        val volumeForwarder = VolumeSessionForwarder(ClearStateOrSessionAction(mediaSession, 1))
        // The forwarder is given the current volume once before it is attached, so it gets the
        // start-up level as well as later changes that arrive through sessionForwarder.
        volumeForwarder.onVolumeChanged(audioManager.getVolumeInfo())
        audioManager.sessionForwarder = volumeForwarder
        // Volume requests then act on the local music stream instead of a remote volume provider.
        mediaSession.setPlaybackToLocal(AudioManager.STREAM_MUSIC)
    }

    /**
     * Lets an instance be used with "by" to get a CoroutineScope. The call goes straight to the
     * stream repository with the same arguments.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): CoroutineScope =
        streamRepository.getValue(thisRef, property)
}
