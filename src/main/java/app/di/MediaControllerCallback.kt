/*
 * Turns media-session callbacks into updates of a PlayerState: custom session events, playback
 * state and metadata each carry a parcelable that is unpacked and then either set as a state value
 * or emitted as an event. The PlayerState is fetched from flowsProvider at every write, so
 * flowsProvider must be assigned before the controller delivers its first callback.
 * MediaControllerSender.startObserving calls onPlaybackStateChanged, onMetadataChanged and
 * onAudioInfoChanged once, in that order, so a screen starts from the session's current values.
 * Volume state has two writers, the volume event and audio info changes, and whichever arrives
 * last wins.
 */
package app.di

import android.media.AudioManager
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.BundleCompat
import com.bratebex.android.player.players.system.VolumeInfoModel
import com.bratebex.android.player.session.cast.CastData
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.player.core.AspectRatio
import app.player.state.PlayerState
import media.metadata.fromMediaMetadata

class MediaControllerCallback : MediaControllerCompat.Callback() {

    /** Supplies the player flows that session events are written into. */
    lateinit var flowsProvider: () -> PlayerState

    /**
     * Events are matched by exact string. An unknown event, or a known one with null extras or
     * without its parcelable, changes nothing.
     */
    override fun onSessionEvent(event: String?, extras: Bundle?) {
        when {
            event == null -> return

            // Timeline markers are emitted to playerEvents as one-off events rather than kept as
            // state.
            event == "com.bratebex.android.streaming.mediasession.event.timeline" -> extras?.let {
                val timelineMaker = BundleCompat.getParcelable(
                    it,
                    "com.bratebex.android.streaming.timeline",
                    com.bratebex.android.streaming.data.models.TimelineMarker::class.java
                )
                timelineMaker?.let { timeline ->
                    flowsProvider().playerEvents.tryEmit(timeline)
                }
            }

            event == "com.bratebex.android.streaming.mediasession.event.action" -> extras?.let {
                val action = BundleCompat.getParcelable(
                    it,
                    "com.bratebex.android.streaming.action",
                    com.bratebex.android.player.session.actions.PlayerAction::class.java
                )
                action?.let { playerAction ->
                    flowsProvider().aspectRatioEvents.tryEmit(playerAction)
                }
            }

            event == "com.bratebex.android.streaming.mediasession.event.volume" -> extras?.let {
                val info = it.getParcelable<VolumeInfoModel>("com.bratebex.android.streaming.volume.event")
                info?.let { model -> flowsProvider().volumeInfoState.value = model }
            }

            event == "com.bratebex.android.streaming.mediasession.event.cast_data" -> extras?.let {
                val castData = it.getParcelable<CastData>("com.bratebex.android.streaming.cast.event")
                castData?.let { data -> flowsProvider().castDataState.value = data }
            }

            event == "com.bratebex.android.streaming.mediasession.event.aspect_ratio" -> extras?.let {
                val aspectRatio = BundleCompat.getParcelable(
                    it,
                    "com.bratebex.android.aspect_ratio.extra_key",
                    AspectRatio::class.java
                )
                aspectRatio?.let { ratio ->
                    flowsProvider().aspectRatioState.value = ratio
                }
            }
        }
    }

    /**
     * Only the PlaybackStateModel packed into the state's extras is read; the standard fields such
     * as position and state are not used here. A null state, null extras or a missing model emit
     * nothing.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        state?.let { portedState ->
            portedState.extras?.let {
                val parsed = BundleCompat.getParcelable(
                    it,
                    "com.bratebex.android.streaming.state.model",
                    PlaybackStateModel::class.java
                )
                parsed?.let { model ->
                    flowsProvider().contentMetadataEvents.tryEmit(model)
                }
            }
        }
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        metadata?.let {
            // If fromMediaMetadata returns null, the previous content metadata stays in place.
            val parsed = metadata.fromMediaMetadata()
            parsed?.let { content ->
                flowsProvider().contentMetadataState.value = content
            }
        }
    }

    override fun onAudioInfoChanged(info: MediaControllerCompat.PlaybackInfo?) {
        when {
            // Only music-stream output updates the volume. For example, currentVolume 0 and
            // maxVolume 15 write muted = true, currentVolume 0 and maxVolume 15. Null info or null
            // attributes write nothing.
            info?.audioAttributes != null -> if (info.audioAttributes!!.legacyStreamType == AudioManager.STREAM_MUSIC) {
                flowsProvider().volumeInfoState.value = VolumeInfoModel(
                    muted = info.currentVolume == 0,
                    currentVolume = info.currentVolume,
                    maxVolume = info.maxVolume
                )
            }
        }
    }
}
