package errordialog

/**
 * The two buttons of the error dialog.
 */
interface ErrorDialogActions {
    fun onRetry()
    fun onDismissed()
}
