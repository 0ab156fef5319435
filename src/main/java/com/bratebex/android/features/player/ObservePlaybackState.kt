/*
 * Collects playback states while the given owner is at least in the given lifecycle state. It
 * records the current time on the watch session when playback is playing and reports a pause to
 * the channel-zap view model.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

suspend fun PlayerFragment.observePlaybackState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    stateFlow: Flow<PlaybackStateModel>
) {
    // Collection stops when the owner falls below state and restarts when it returns to it.
    owner.repeatOnLifecycle(state) {
        stateFlow.collect { playbackState ->
            when {
                playbackState.state == PlaybackStateModel.State.Playing -> {
                    channelZapViewModel.watchSession.currentPlayTime = DateTime.now().millis
                }

                playbackState.state == PlaybackStateModel.State.Paused -> {
                    channelZapViewModel.onPlaybackPaused()
                }
            }
        }
    }
}
