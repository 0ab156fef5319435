package app.base;

import app.functions.Function0;
import app.kotlin.Unit;
import app.profile5.UserSession;

public final class UnverifiedDeviceLogger implements Function0 {
    @Override // app.functions.Function0
    public final Object invoke() {
        // With no session there is nothing to log out, so the call is skipped.
        UserSession userSession = UserSession.instance;
        if (userSession != null) {
            userSession.forceLogout("Household Status: Unverified device");
        }
        return Unit.INSTANCE;
    }
}
