/*
 * Sends a push message to each registered listener that is still alive, holding listeners by weak
 * reference so registration does not keep them from being garbage collected.
 */
package app.push;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushMessageDispatcher {

    public final CopyOnWriteArrayList<WeakReference<PushMessageListener>> listeners = new CopyOnWriteArrayList<>();

    // Listeners that have already been garbage collected are skipped
    public final void dispatch(@NonNull final PushMessage message) {
        // Iteration walks a snapshot of the list, so changes made during dispatch do not affect
        // this pass.
        for (final WeakReference<PushMessageListener> listenerWeakReference : listeners) {
            final PushMessageListener listener = listenerWeakReference.get();
            if (listener != null) {
                listener.onPushMessage(message);
            }
        }
    }
}
