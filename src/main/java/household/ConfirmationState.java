/*
 * Immutable pair of unverified-device dialog data and a boolean flag.
 */
package household;

public final class ConfirmationState {
    public final UnverifiedDeviceDialogData state;
    public final boolean flag;

    public ConfirmationState(UnverifiedDeviceDialogData state, boolean flag) {
        this.state = state;
        this.flag = flag;
    }
}
