/*
 * Turns Media3 player callbacks into PlaybackStateModel.State values and emits them on one shared
 * flow. Playing and paused changes, playback state changes, errors and seek discontinuities each
 * map to a single state. With a replay of 1, a new collector gets the latest state at once. The
 * extra buffer slot lets tryEmit succeed from callbacks without suspending.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.logging2.AppLog
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PlayerStateListener : Player.Listener {
    val stateFlow = MutableSharedFlow<PlaybackStateModel.State>(replay = 1, extraBufferCapacity = 1)
    /**
     * scope is a read-only view of stateFlow for collectors that must not emit.
     */
    val scope = stateFlow.asSharedFlow()

    private fun PlaybackStateModel.State.update() {
        // tryEmit never suspends, so it can be called directly from the player's listener
        // callbacks.
        stateFlow.tryEmit(this)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            PlaybackStateModel.State.Playing
        } else {
            PlaybackStateModel.State.Paused
        }
            .update()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> PlaybackStateModel.State.Ready
            Player.STATE_BUFFERING -> PlaybackStateModel.State.Buffering
            Player.STATE_ENDED -> PlaybackStateModel.State.Ended
            // Each known state code maps to one state; an unknown code yields null, and nothing is
            // emitted.
            Player.STATE_IDLE -> PlaybackStateModel.State.Stopped
            else -> null
        }
            ?.update()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Joins the error message and its cause's message, for example "Source error - timeout".
        // If the error itself has no message, the text is empty even when the cause has one.
        PlaybackStateModel.State.Error(
            error.message?.let { "$it${error.cause?.message?.let { " - $it" }.orEmpty()}"}.orEmpty(),
        )
            .update()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        AppLog.warn("discontinue", null)
        // Only seek discontinuities emit a state; equal old and new positions count as REWIND.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            PlaybackStateModel.State.Seeking(
                if (newPosition.positionMs > oldPosition.positionMs) PlaybackStateModel.State.SeekingDirection.FORWARD else PlaybackStateModel.State.SeekingDirection.REWIND
            )
                .update()
        }
    }
}
