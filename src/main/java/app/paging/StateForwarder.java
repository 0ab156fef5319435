package app.paging;

import mm.l_2;
import app.tvguide.LoadingState;
import xl.d0_2;

public final class StateForwarder implements l_2 {

    public final ProgramListAdapter owner;

    public StateForwarder(ProgramListAdapter owner) {
        this.owner = owner;
    }

    /**
     * Forwards every LoadingState it receives to the owner adapter.
     */
    @Override public Object invoke(Object state) {
        this.owner.setLoadState((LoadingState) state);
        return d0_2.a;
    }
}
