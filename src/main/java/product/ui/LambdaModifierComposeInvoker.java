/*
 * Calls the sportsUserActions composable again, with the captured modifier, action callback and
 * flags, each time it is invoked with a Composer.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaModifierComposeInvoker implements Function2 {
    public final Function1 action;

    public final Modifier modifier;

    public final int flags;

    /**
     * The constructor takes modifier before action, the reverse of the field order, and callers
     * must pass the arguments in that order.
     */
    public LambdaModifierComposeInvoker(final Modifier modifier,
                                        final Function1 action,
                                        final int flags) {
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The Composer argument must really be a Composer. The incoming flags are ignored, and the
        // stored flags with bit 0 set are converted instead, so 6 becomes 7.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsUserActions(modifier, action,
                                                    (Composer)composer, j);
        return Unit.INSTANCE;
    }
}
