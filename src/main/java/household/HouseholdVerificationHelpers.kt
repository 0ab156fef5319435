package household

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.dialog2.HouseholdVerificationDialog
import app.resources2.StringResources

private const val VERIFICATION_FAILED_DIALOG_TAG = "household.verification.failed.dialog"

/**
 * Tells the user this device is not verified for the household. The primary button (shown only
 * while verification by temporary code is allowed) runs onVerifyWithCode, the secondary button
 * logs out through onLogout. The dialog can't be cancelled otherwise.
 */
fun showVerificationFailedDialog(
    activity: FragmentActivity,
    onVerifyWithCode: () -> Unit,
    onLogout: () -> Unit,
    userAction: UserAction,
    verificationByCodeAllowed: Boolean,
) {
    val message = activity.getString(
        if (verificationByCodeAllowed) StringResources.device_verification_alert_body
        else StringResources.device_verification_alert_code_limit_reached_body
    )
    val dialog = HouseholdVerificationDialog.Factory.create(
        title = null,
        message = message,
        restartButtonTitle = if (verificationByCodeAllowed) {
            activity.getString(StringResources.device_verification_button_watch_temporary_code)
        } else {
            null
        },
        cancelButtonTitle = activity.getString(StringResources.device_verification_log_out),
    )
    dialog.isCancelable = false
    dialog.state = ConfirmationState(UnverifiedDeviceDialogData(userAction, message), verificationByCodeAllowed)
    dialog.clickListener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) onVerifyWithCode() else onLogout()
    }
    dialog.show(activity.supportFragmentManager, VERIFICATION_FAILED_DIALOG_TAG)
}
