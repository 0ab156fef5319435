package app.player.display

/**
 * @property useController Whether the view should render its own video controls
 * @property showLoading Whether the view should render its own loading indicator
 */
data class PlayerViewConfiguration(
    val useController: Boolean = false,
    val showLoading: Boolean = false
)
