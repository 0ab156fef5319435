/*
 * Handles a verified temporary code: logs a warning-level message, dismisses the fragment, then
 * notifies its callback.
 */
package household;

import app.logging2.AppLog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TemporaryCodeSuccessAction implements Function0 {
    public final TemporaryCodeFragment fragment;

    public TemporaryCodeSuccessAction(TemporaryCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AppLog.warnTagged("TemporaryCodeFragment", "Temporary code is successfully verified");
        TemporaryCodeFragment fragment = this.fragment;
        fragment.dismiss();
        TemporaryCodeFragment.Callback callback = fragment.getCallback();
        // With no callback set, the fragment is still dismissed and nothing else happens.
        if (callback != null) {
            callback.onVerified();
        }
        return Unit.INSTANCE;
    }
}
