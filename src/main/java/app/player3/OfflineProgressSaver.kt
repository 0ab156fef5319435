/*
 * Saves how far the user got in offline content: it reads the position from the shared playback
 * state and the duration from the fragment's metadata, then passes both to the fragment's offline
 * repository. The work runs in a coroutine tied to the fragment's lifecycle.
 */
package app.player3

import androidx.lifecycle.lifecycleScope
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.vc2.player.PlayerFragment
import kotlinx.coroutines.launch

class OfflineProgressSaver(
    private val playerFragment: PlayerFragment,
    private val playbackState: PlaybackStateModel,
) {
    fun saveOfflineContentProgress() {
        // Nothing is saved when the session has no product or the product has no dtgProductId.
        val contentId = playerFragment.playbackSession?.product?.dtgProductId ?: return

        playerFragment.lifecycleScope.launch {
            val duration = playerFragment.contentMetadata.duration ?: return@launch
            // A zero duration is skipped because the percentage below divides by it. For example,
            // 96000 ms of 100000 ms is 96%, which is above 95, so 0 is saved.
            if (duration == 0L) return@launch
            // Content watched past 95% is stored as finished, starting over next time
            val currentPosition = if (playbackState.contentPositionMs * 100f / duration > 95F) 0L else playbackState.contentPositionMs

            playerFragment.offlineContentRepository.updateWatchedProgress(
                contentId = contentId,
                watchedProgress = currentPosition,
                duration = duration
            )
        }
    }
}
