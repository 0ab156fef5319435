package actions

/**
 * What leaving the TV app does (ExitDialogFragment): CLOSE_APP finishes the hosting activity.
 */
enum class ExitAction {
    CLOSE_APP,
}
