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
        Function0 function0 = action;
        // A null action is allowed, and then this does nothing but still returns Unit.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
