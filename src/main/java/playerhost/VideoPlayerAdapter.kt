/*
 * Each call looks up the controller of the current active session again. With no session, commands
 * do nothing and queries report not playing, position 0 and duration -1. Progress reaches the glue
 * by polling once a second while enabled. Play state and errors are collected from the
 * controller's flows in a scope made on attach and cancelled on detach, so they follow whichever
 * controller was current at attach time.
 */
package playerhost

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import androidx.media3.common.PlaybackException
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import session.ActivePlayerSession

/**
 * The active player session (ActivePlayerSession) as the leanback playback controls see it: play,
 * pause, seek and the position, and, while the controls are on screen, the state changes and
 * errors of the session. [onError] is told of every playback error as well.
 */
class VideoPlayerAdapter(private val context: Context) : PlayerAdapter() {

    /**
     * Invoked after the glue's own error callback, for each error collected while attached.
     */
    var onError: ((PlaybackException) -> Unit)? = null

    private var scope: CoroutineScope? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressUpdate = object : Runnable {
        override fun run() {
            callback.onCurrentPositionChanged(this@VideoPlayerAdapter)
            callback.onBufferedPositionChanged(this@VideoPlayerAdapter)
            // Posts itself again each second until setProgressUpdatingEnabled(false) or detach
            // removes it.
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val controller get() = ActivePlayerSession.current?.playerController

    override fun play() {
        controller?.play()
    }

    override fun pause() {
        controller?.pause()
    }

    override fun seekTo(positionInMs: Long) {
        controller?.seekTo(positionInMs)
    }

    override fun isPlaying(): Boolean = controller?.playbackState?.value?.state == PlaybackStateModel.State.Playing

    override fun isPrepared(): Boolean = controller?.playbackState?.value?.isPlayerPrepared == true

    override fun getCurrentPosition(): Long = controller?.currentPosition ?: 0L

    override fun getBufferedPosition(): Long = controller?.bufferedPosition ?: 0L

    /**
     * -1 tells the glue the duration is unknown, as when there is no session or no metadata yet.
     */
    override fun getDuration(): Long = controller?.metadata?.value?.duration ?: -1L

    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        // Removing first keeps a single loop; enabling twice without it would post two runnables
        // and update twice a second.
        handler.removeCallbacks(progressUpdate)
        if (enabled) handler.post(progressUpdate)
    }

    override fun onAttachedToHost(host: PlaybackGlueHost) {
        // With no current session nothing is collected and scope stays null, so the glue gets no
        // state or error callbacks from this attach.
        val controller = controller ?: return
        val attachedScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = attachedScope
        attachedScope.launch {
            controller.playbackState.collect { state ->
                callback.onPlayStateChanged(this@VideoPlayerAdapter)
                callback.onPreparedStateChanged(this@VideoPlayerAdapter)
                callback.onBufferingStateChanged(this@VideoPlayerAdapter, state.state == PlaybackStateModel.State.Buffering)
                // Completion is reported after the three state callbacks above.
                if (state.state == PlaybackStateModel.State.Ended) callback.onPlayCompleted(this@VideoPlayerAdapter)
            }
        }
        attachedScope.launch {
            controller.errors.collect { error ->
                callback.onError(this@VideoPlayerAdapter, error.errorCode, error.message)
                onError?.invoke(error)
            }
        }
    }

    override fun onDetachedFromHost() {
        // Cancelling stops both collectors, and the progress loop is removed as well, so nothing
        // calls the glue after detach.
        scope?.cancel()
        scope = null
        handler.removeCallbacks(progressUpdate)
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 1000L
    }
}
