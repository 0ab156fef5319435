package app.player3

import androidx.lifecycle.flowWithLifecycle
import app.tvgrid.RalraVikFragment

class TvePlaybackCollector(
    val owner: RalraVikPlayerView,
    val fragment: RalraVikFragment,
) {
    suspend fun collectMetadata() {
        // flowWithLifecycle pauses collection below STARTED and resumes after, so this suspends
        // until cancelled.
        owner.playerViewModel.playerSession.metadataEngine.metadataFlow.flowWithLifecycle(
            fragment.lifecycle,
        ).collect {
            owner.subsAudioPicker.update(it)
            // True when there is more than one audio track or any subtitle.
            owner.seekInProgress = it.audioList.size > 1 || it.subtitleList.isNotEmpty()
            owner.optionsMenuModel.refresh()
        }
    }
}
