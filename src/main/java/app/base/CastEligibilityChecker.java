/*
 * Decides whether the device may cast by reading the current household verification status from
 * the shared store, and lets any status other than NOT_VERIFIED pass. A failing check logs a
 * warning and shows the verification-failed dialog, which gets a temporary-code action and a
 * logout action.
 */
package app.base;

import household.DeviceVerificationStatus;
import household.HouseholdVerificationHelpersKt;
import household.UserAction;
import household.VerificationStatus;
import household.VerificationStatusStore;
import app.logging2.AppLog;

import com.bratebex.android.chromecast.ChromeCastEligibilityListener;

import kotlinx.coroutines.flow.StateFlow;

public final class CastEligibilityChecker implements ChromeCastEligibilityListener {
    public final CastBaseActivity activity;

    public CastEligibilityChecker(CastBaseActivity castBaseActivity) {
        this.activity = castBaseActivity;
    }

    @Override // com.bratebex.android.chromecast.ChromeCastEligibilityListener
    public final boolean isEligible() {
        StateFlow<DeviceVerificationStatus> statusSource = VerificationStatusStore.INSTANCE.getStatus();
        VerificationStatus status = statusSource.getValue().getStatus();
        boolean isVerificationByCodeAllowed = statusSource.getValue().getVerificationByCodeAllowed();
        int verificationByCodeNumberOfDays = statusSource.getValue().getVerificationByCodeNumberOfDays();
        AppLog.warn("Device verification status is " + status, null);
        // Only NOT_VERIFIED blocks casting; every other status value counts as eligible.
        boolean eligible = status != VerificationStatus.NOT_VERIFIED;
        if (!eligible) {
            CastBaseActivity castBaseActivity = this.activity;
            AppLog.warn("Unverified device!!", null);
            // The code-allowed flag and the day count go to the temporary-code action, and the
            // flag also goes to the dialog as its last argument; the attempt is tagged as a PLAY
            // action.
            HouseholdVerificationHelpersKt.showVerificationFailedDialog(castBaseActivity, new TemporaryCodeSheetAction(isVerificationByCodeAllowed, verificationByCodeNumberOfDays, castBaseActivity), new UnverifiedDeviceLogger(), UserAction.PLAY, isVerificationByCodeAllowed);
        }
        // The dialog is shown as a side effect and false is returned at once, without waiting for
        // the user's choice.
        return eligible;
    }
}
