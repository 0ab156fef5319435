package household;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a no-argument Kotlin function: invoking it runs the wrapped action once, discards that
 * action's result and returns Unit.
 */
public final class ActionDelegate implements Function0 {
    public final Function0 action;

    public ActionDelegate(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
