/*
 * Collects content metadata only while the fragment's lifecycle is active, and suspends until the
 * flow ends or the coroutine is cancelled.
 */
package app.player3

import androidx.lifecycle.flowWithLifecycle
import app.tvgrid.RalraVikFragment

class TvePlaybackCollector(
    val owner: RalraVikPlayerView,
    val fragment: RalraVikFragment,
) {
    suspend fun collectMetadata() {
        owner.playerViewModel.playerSession.playerState.contentMetadataState.flowWithLifecycle(
            fragment.lifecycle,
        ).collect {
            owner.trackPicker.bindMetadata(it)
            // This is true with two or more audio tracks or with any subtitle track.
            owner.seekInProgress = it.audioList.size > 1 || it.subtitleList.isNotEmpty()
            owner.optionsMenuModel.refreshOptionsMenu()
        }
    }
}
