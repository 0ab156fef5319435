/*
 * Collects the device verification status while the start activity is at least CREATED and shows
 * the verification failed dialog for an unverified device. repeatOnLifecycle cancels collection
 * when the lifecycle falls below CREATED and restarts it if the lifecycle reaches CREATED again.
 * The call returns only once the lifecycle is destroyed.
 */
package app.activity.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.vc2.activity.VPStartActivity
import household.UserAction
import household.VerificationStatus
import household.DeviceVerificationStatus
import household.showVerificationFailedDialog
import app.base.TemporaryCodeSheetAction
import app.base.UnverifiedDeviceLogger
import app.logging2.AppLog
import kotlinx.coroutines.flow.StateFlow

suspend fun verifyDeviceIfRequired(activity: VPStartActivity, verificationStatus: StateFlow<DeviceVerificationStatus>) {

    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        verificationStatus.collect { deviceVerificationStatus ->
            when (deviceVerificationStatus.status) {
                VerificationStatus.NOT_VERIFIED -> {
                    AppLog.debug("Unverified device!!")

                    // A StateFlow replays its current value to each new collection and skips
                    // values equal to the last one. A restart while still NOT_VERIFIED shows the
                    // dialog again, but an unchanged status does not.
                    showVerificationFailedDialog(
                        activity,
                        TemporaryCodeSheetAction(
                            deviceVerificationStatus.verificationByCodeAllowed,
                            deviceVerificationStatus.verificationByCodeNumberOfDays,
                            activity
                        ),
                        UnverifiedDeviceLogger(),
                        UserAction.START_APP,
                        deviceVerificationStatus.verificationByCodeAllowed
                    )

                    // The flag is set only after the dialog call has been made, so it records that
                    // a dialog was actually requested for this activity.
                    activity.verificationDialogShown = true
                }

                VerificationStatus.UNKNOWN -> {
                    // Don't know if the device is verified => do nothing
                }

                VerificationStatus.VERIFIED -> {
                    // Device is verified => do nothing
                }
            }
        }
    }
}
