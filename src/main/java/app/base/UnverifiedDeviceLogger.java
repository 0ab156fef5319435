/*
 * Callback that forces the current user session to log out, giving an unverified-device reason,
 * and does nothing when no session exists.
 */
package app.base;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.profile5.UserSession;

public final class UnverifiedDeviceLogger implements Function0<Unit> {
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        UserSession userSession = UserSession.instance;
        if (userSession != null) {
            userSession.forceLogout("Household Status: Unverified device");
        }
        return Unit.INSTANCE;
    }
}
