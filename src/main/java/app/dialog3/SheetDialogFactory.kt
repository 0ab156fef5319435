/*
 * Builds a HouseholdVerificationDialog of kind KILL_SWITCH from the given texts. It attaches click
 * and cancel listeners bound to the activity. The url goes only to the click listener and is not
 * shown in the dialog.
 */
package app.dialog3

import androidx.fragment.app.FragmentActivity
import app.dialog.BaseListenerDialogFragment
import app.dialog2.HouseholdVerificationDialog

fun createSheet(
    activity: FragmentActivity,
    title: String,
    message: String,
    url: String,
    positiveButtonText: String,
    negativeButtonText: String,
): HouseholdVerificationDialog {
    val dialog = HouseholdVerificationDialog.Factory.create(
        title,
        message,
        positiveButtonText,
        negativeButtonText,
        BaseListenerDialogFragment.DialogKind.KILL_SWITCH,
    )
    dialog.clickListener = ExitDialogClickListener(activity, url)
    dialog.cancelListener = ExitDialogCancelListener(activity)
    return dialog
}
