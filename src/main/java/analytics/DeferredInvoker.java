/*
 * Wraps a deferred call as a no-argument Kotlin function that holds an owner, an action type, a
 * flag and a key, and on invoke passes the last three to the owner's event listener.
 */
package analytics;

import cse.model.CSEReport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DeferredInvoker implements Function0<Unit> {
    public final PlaybackStateMachine owner;
    public final CSEReport.ActionType action;
    public final boolean flag;
    public final String key;

    public DeferredInvoker(PlaybackStateMachine owner, CSEReport.ActionType action,
                           boolean flag, String key) {
        this.owner = owner;
        this.action = action;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final Unit invoke() {
        // The listener is read when invoke runs, not at construction, so it is whatever listener
        // the owner holds at that moment.
        Function3 eventListener = this.owner.getEventListener();
        eventListener.invoke(
                this.action, Boolean.valueOf(this.flag), this.key);
        return Unit.INSTANCE;
    }
}
