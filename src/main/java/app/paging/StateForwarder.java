/*
 * Function that forwards each loading state it receives to the owning list adapter's setLoadState
 * and returns Unit, for use as a Kotlin callback.
 */
package app.paging;

import kotlin.jvm.functions.Function1;
import app.tvguide.LoadingState;
import kotlin.Unit;

public final class StateForwarder implements Function1<Object, Object> {

    public final ProgramListAdapter owner;

    public StateForwarder(ProgramListAdapter owner) {
        this.owner = owner;
    }

    @Override public Object invoke(Object state) {
        this.owner.setLoadState((LoadingState) state);
        return Unit.INSTANCE;
    }
}
