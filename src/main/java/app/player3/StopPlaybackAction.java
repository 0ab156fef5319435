/*
 * Action that logs out the current UserSession if one exists and returns Unit; with no session it
 * does nothing.
 */
package app.player3;

import app.profile5.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StopPlaybackAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        UserSession userSession = UserSession.instance;
        if (userSession != null) {
            userSession.logout();
        }
        return Unit.INSTANCE;
    }
}
