package profileitems

/**
 * What the TV profiles row shows: the profile tiles, and an add tile when [canAddProfile].
 */
data class ProfilesUiState(
    val profiles: List<ProfileItem>,
    val canAddProfile: Boolean
)
