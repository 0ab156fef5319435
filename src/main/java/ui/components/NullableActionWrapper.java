/*
 * Function0 that runs the wrapped action only when it is non-null and returns Unit either way.
 */
package ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableActionWrapper implements Function0 {
    public final Function0 action;

    public NullableActionWrapper(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
