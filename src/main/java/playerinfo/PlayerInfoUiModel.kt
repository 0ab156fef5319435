package playerinfo

/**
 * What the player shows of the title being played: its title and subtitle.
 */
data class PlayerInfoUiModel(val title: String?, val subtitle: String?)
