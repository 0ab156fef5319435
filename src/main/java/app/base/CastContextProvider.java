/*
 * Supplies a value on demand whose kind depends on arity: with 0 it returns the shared Cast
 * context for an activity, or null when Play services are unavailable, and with any other value it
 * drains a holder's queue of list suppliers into one flat list.
 */
package app.base;

import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;
import java.util.List;

import app.media.PendingListHolder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CastContextProvider<T> implements Function0<T> {
    public final int arity;
    public final Object receiver;

    public CastContextProvider(Object receiver, int arity) {
        this.arity = arity;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final T invoke() {
        // Arity decides how receiver is cast, so the receiver must have the type that case expects
        // or the cast throws ClassCastException.
        switch (this.arity) {
            case 0:
                CastBaseActivity castBaseActivity = (CastBaseActivity) this.receiver;
                if (castBaseActivity.isPlayServicesAvailable()) {
                    return (T) CastContext.getSharedInstance(castBaseActivity);
                }
                return null;
            default:
                PendingListHolder pendingListHolder = (PendingListHolder) this.receiver;
                List list = pendingListHolder.pending;
                ArrayList arrayList = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Each queued supplier is invoked in order and its whole list is appended;
                    // suppliers giving [a, b] and [c] yield [a, b, c].
                    CollectionsKt.addAll(arrayList, (List) ((Function0) list.get(i)).invoke());
                }
                // The queue is emptied after collecting, so a second invoke returns an empty list
                // unless new suppliers were queued.
                pendingListHolder.pending = CollectionsKt.emptyList();
                return (T) arrayList;
        }
    }
}
