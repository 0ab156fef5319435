package app.player3

import app.tvguide.TvGuideUiState

/**
 * Observes the player's idle event: after six seconds without activity the channel list and the
 * controls shown with it are closed, so playback goes back to full view.
 */
class UiEventHandler(val owner: RalraVikPlayerView) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val tveViewModel = owner.tveViewModel
        if (tveViewModel.uiState.value == TvGuideUiState.PLAYING_CHANNEL_LIST) {
            tveViewModel.toggleUiState()
        }
    }
}
