/*
 * The two values that UnverifiedDeviceDialogData's userAction field can hold.
 */
package household

enum class UserAction {
    PLAY,
    START_APP,
}
