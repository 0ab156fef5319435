/*
 * Two zero-argument lambdas share this class, chosen by kind. Kind 0 reads the TrackingPage
 * parcelable from a SingleGenreFragment's arguments; any other kind sends a REPORT event to a
 * TimerSlot's listener.
 */
package app.genre;

import android.os.Bundle;

import com.bratebex.android.tracking.mappers.TrackingPage;

import analytics.AnalyticsManager;
import app.player.event.PlayerEvent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TrackingPageProvider implements Function0<Object> {
    public final Object source;
    public final int kind;

    public TrackingPageProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // source must match kind, or the cast below throws ClassCastException.
        switch (kind) {
            case 0: {
                SingleGenreFragment fragment = (SingleGenreFragment) source;
                Bundle args = fragment.getArguments();
                // Null comes back when the fragment has no arguments or no "tracking-page" entry.
                if (args != null) {
                    return (TrackingPage) args.getParcelable("tracking-page");
                }
                return null;
            }
            default: {
                AnalyticsManager.TimerSlot slot = (AnalyticsManager.TimerSlot) source;
                slot.listener.onEvent(PlayerEvent.REPORT, "");
                return Unit.INSTANCE;
            }
        }
    }
}
