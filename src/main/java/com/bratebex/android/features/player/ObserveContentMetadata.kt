/*
 * Watches the playback content metadata for as long as the fragment's view is started. Each
 * emission may add the track-selection action to the player controls, and it may schedule a cast
 * load while a cast session is connected. To check for linear info, it also reads the cached
 * playback state in viewModels.
 */
package com.bratebex.android.features.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import castmanager.CastManager
import tasks.CastLoadRunnable
import androidx.leanback.widget.ArrayObjectAdapter
import kotlinx.coroutines.launch
import app.logging2.Logger
import playback.PlaybackViewModels

suspend fun PlayerFragment.observeContentMetadata(viewModels: PlaybackViewModels) {
    // The block is cancelled when the view drops below STARTED and relaunched when it returns, and
    // this call suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModels.contentMetadata.collect { metadata ->
                val hasMetadata = metadata.subtitles.isNotEmpty()
                // Several audio tracks only count while the current state has no linear info
                if (hasMetadata || (metadata.audioTracks.size > 1 &&
                            viewModels.playbackStates.replayCache.firstOrNull()?.linearInfo == null)
                ) {
                    playerGlue.controlsRow.actionsAdapter.apply {
                        // Actions adapters of other types are left unchanged.
                        if (this is ArrayObjectAdapter) {
                            // Every emission can reach this point, so the indexOf check keeps the
                            // action from being added twice.
                            if (this.indexOf(playerGlue.trackSelectionAction) < 0) {
                                this.add(playerGlue.trackSelectionAction)
                            }
                        }
                    }
                }

                if (CastManager.castState.isConnected) {
                    currentCastingModel().apply {
                        // Each metadata emission during a connected cast posts its own runnable,
                        // which runs 1000 ms later on mainHandler.
                        mainHandler.postDelayed(CastLoadRunnable(5, this), 1000L)
                        Logger.log("BratebexCastConnect", "loadingUrl: " + this.url)
                    }
                }
            }
        }
    }
}
