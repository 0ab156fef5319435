package app.player.display

/**
 * Both states are singletons, so compare them with is or ==.
 */
sealed class PlayerUiState {
    object Hidden : PlayerUiState()

    object Visible : PlayerUiState()

    /** The aspect menu's names for the two states: ZoomFit while zoomed (Visible), else ZoomFill. */
    companion object {
        val ZoomFit: PlayerUiState get() = Visible
        val ZoomFill: PlayerUiState get() = Hidden
    }
}
