/*
 * Drives the preview player from a flow of playback states while the lifecycle is at least
 * minActiveState, STARTED by default; repeatOnLifecycle cancels collection below that state and
 * restarts it when the state is reached again.
 */
package app.blocks

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.PlaybackStateCollectorJob(flow: Flow<PlaybackStateModel>, owner: SportLivePlayerAdapter,
                                                     view: ViewGroup?, minActiveState: Lifecycle.State = Lifecycle.State.STARTED) {
    repeatOnLifecycle(minActiveState) {
        flow.collect { element ->
            when (element.state) {
                // Ready shows the view at once, starts playerState and plays; Paused fades the
                // view out over 500 ms and cancels playerState; all other states are ignored.
                PlaybackStateModel.State.Ready -> {
                    owner.playerState.start()
                    view?.animate()?.alpha(1f)?.setDuration(0)
                    owner.playerController.play()
                }
                PlaybackStateModel.State.Paused -> {
                    view?.animate()?.alpha(0f)?.setDuration(500)
                    owner.playerState.cancel()
                }
                else -> Unit
            }
        }
    }
}
