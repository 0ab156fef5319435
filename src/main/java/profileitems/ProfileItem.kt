package profileitems

/**
 * One profile tile of the TV profiles row: [isMarked] flags it in the remove flow, [isLocked]
 * shows it locked in the lock flow.
 */
data class ProfileItem(
    val id: String,
    val isOwner: Boolean,
    val name: String,
    val avatarUrl: String,
    val isMarked: Boolean,
    val isLocked: Boolean
)
