package household;

import profile.ProfileStateListener;

public final class UnknownStateNotifier implements ProfileStateListener {
    @Override
    public final void onUnknownState() {
        bn.y1_2 statusFlow = VerificationStatusStore.statusFlow;
        // Any unknown profile state resets the stored verification status to UNKNOWN.
        VerificationStatusStore.setStatus(VerificationStatus.UNKNOWN, false, 0);
    }
}
