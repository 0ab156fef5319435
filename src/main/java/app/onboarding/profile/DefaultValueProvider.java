/*
 * Supplies the shared UserSession.DEFAULT value on every invoke, building no new object.
 */
package app.onboarding.profile;

import app.profile5.UserSession;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        return UserSession.DEFAULT;
    }
}
