/*
 * Forwards lifecycle events to a GridProgramAdapter. ON_RESUME calls startLiveUpdateRunnable and
 * ON_PAUSE calls stopLiveUpdateRunnable. Any other event, and the onAny pass, does nothing. When a
 * MethodCallsLogger is supplied, a call runs only if approveCall returns true for that method name
 * with call type 1.
 */
package app.paging;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GridProgramAdapter_LifecycleAdapter implements GeneratedAdapter {
    public final GridProgramAdapter mReceiver;

    public GridProgramAdapter_LifecycleAdapter(GridProgramAdapter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner,
                            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The onAny pass returns at once, so neither method is ever run for it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("startLiveUpdateRunnable", 1))
                mReceiver.startLiveUpdateRunnable();
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("stopLiveUpdateRunnable", 1))
                mReceiver.stopLiveUpdateRunnable();
            return;
        }
    }
}
