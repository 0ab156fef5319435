/*
 * On logout, writes VerificationStatus.UNKNOWN to VerificationStatusStore, with false and 0 as the
 * other two arguments.
 */
package household;

import com.bratebex.android.vc2.utility.BratebexApplication;

public final class UnknownStateNotifier implements BratebexApplication.LogoutListener {
    @Override
    public final void onLogout() {
        kotlinx.coroutines.flow.StateFlow<DeviceVerificationStatus> statusFlow = VerificationStatusStore.INSTANCE.getStatus();
        // A logout resets the stored verification status to UNKNOWN.
        VerificationStatusStore.INSTANCE.setStatus(VerificationStatus.UNKNOWN, false, 0);
    }
}
