/*
 * Pairs the user's chosen action with optional dialog text, which may be null.
 */
package household

data class UnverifiedDeviceDialogData(
    val userAction: UserAction,
    val dialogContent: String?,
)
