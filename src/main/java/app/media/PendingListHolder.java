package app.media;

import java.util.List;

/**
 * Holds the suppliers (Function0 returning a List) whose items are still to be collected;
 * CastContextProvider invokes and drains them.
 */
public final class PendingListHolder {
    public List pending;

    public PendingListHolder(List pending) {
        this.pending = pending;
    }
}
