package app.player.display

/**
 * Both states are singletons, so compare them with is or ==.
 */
sealed class PlayerUiState {
    object Hidden : PlayerUiState()

    object Visible : PlayerUiState()
}
