/*
 * Runs the wrapped action and then calls the callback with false, strictly in that order; if the
 * action throws, the callback is never reached.
 */
package app.managedevices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SequencedCallbackAction implements Function0<Unit> {
    public final Function0 action;
    public final Function1 callback;

    public SequencedCallbackAction(Function0 action, Function1 callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        this.action.invoke();
        this.callback.invoke(false);
        return Unit.INSTANCE;
    }

}
