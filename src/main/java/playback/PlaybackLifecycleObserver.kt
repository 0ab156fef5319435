package playback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties a screen's video playback to the screen: paused when the screen stops, and played again
 * when it starts, if the playback is [PlaybackViewModel.active].
 */
class PlaybackLifecycleObserver(private val viewModel: PlaybackViewModel) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        if (viewModel.active) viewModel.session.playerController.play()
    }

    override fun onStop(owner: LifecycleOwner) {
        viewModel.session.playerController.pause()
    }
}
