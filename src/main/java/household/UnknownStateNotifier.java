package household;

import profile.ProfileStateListener;

public final class UnknownStateNotifier implements ProfileStateListener {
    @Override
    public final void onLogout() {
        kotlinx.coroutines.flow.StateFlow<DeviceVerificationStatus> statusFlow = VerificationStatusStore.INSTANCE.getStatus();
        // A logout resets the stored verification status to UNKNOWN.
        VerificationStatusStore.INSTANCE.setStatus(VerificationStatus.UNKNOWN, false, 0);
    }
}
