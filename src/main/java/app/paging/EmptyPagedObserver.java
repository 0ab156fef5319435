/*
 * Ignores each value; observing with it keeps the LiveData active.
 */
package app.paging;

import androidx.lifecycle.Observer;

public final class EmptyPagedObserver implements Observer {

    @Override public void onChanged(Object o) {
        // noop.
    }
}
