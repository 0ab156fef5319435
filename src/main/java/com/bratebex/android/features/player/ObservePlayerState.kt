/*
 * Reacts to each player state change. During a connected cast it forwards the position and
 * duration, and it updates the progress bar, the player view, the end-of-playback handling, the
 * error display and the loading view.
 */
package com.bratebex.android.features.player

import castmanager.CastManager
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.Flow
import playback.PlaybackViewModels
import views.hide
import views.show

suspend fun PlayerFragment.observePlayerState(
    stateFlow: Flow<PlaybackStateModel>,
    viewModels: PlaybackViewModels
) {
    // This collect has no lifecycle scope of its own, so it runs in the caller's coroutine until
    // the flow completes or that coroutine is cancelled.
    stateFlow.collect { playbackState ->
        val playbackStateDuration = viewModels.contentMetadata.value.duration

        if (CastManager.castState.isConnected && playbackStateDuration != null) {
            // Long division truncates, so a position of 65500 becomes 65.
            val position = playbackState.position / 1000
            val duration = playbackStateDuration / 1000
            val castingModel = currentCastingModel()
            // A new runnable is posted, 1000 ms later, for every state emission while casting.
            mainHandler.postDelayed(PositionUpdateRunnable(position, duration, castingModel), 1000L)
        }

        when (playbackState.state) {
            PlaybackStateModel.State.Buffering -> {
                binding.playerPb.show()
            }

            PlaybackStateModel.State.Ended -> {
                binding.playerView.hide()
                // The ended handling runs only when a play response is present.
                val playResponse = playerViewModel.playResponse.value
                if (playResponse != null) {
                    playerViewModel.handleEnded(playResponse, isMediaPlayback = true)
                }
            }

            is PlaybackStateModel.State.Error -> {
                // The isAdded check means errors that arrive after the fragment is detached show
                // nothing.
                if (isAdded) {
                    showLoginError(true)
                }
            }

            PlaybackStateModel.State.Ready -> {
                hideLoadingView()
            }

            else -> Unit
        }
    }
}
