/*
 * Calls the sportsProductContent composable again, with the captured state, time value, action
 * callback and flags, each time it is invoked with a Composer.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimedComposeInvoker implements Function2 {
    public final ProductUIModel state;

    /**
     * The time value is forwarded unchanged as the second argument, between the state and the
     * action.
     */
    public final long time;

    public final Function1 action;

    public final int flags;

    public TimedComposeInvoker(final ProductUIModel state,
                               final long time,
                               final Function1 action,
                               final int flags) {
        this.state = state;
        this.time = time;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags passed as the second argument are ignored. The stored flags with bit 0 set are
        // converted instead, so stored 6 becomes 7.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsProductContent(state, time, action,
                                                       (Composer)composer, j);
        return Unit.INSTANCE;
    }
}
