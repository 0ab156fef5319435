/*
 * Calls the sportsLogo composable again, with the captured params and flags, each time it is
 * invoked with a Composer. No modifier is passed.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleComposeInvoker implements Function2 {
    public final SportsLogoParams state;

    public final int flags;

    public SimpleComposeInvoker(final SportsLogoParams state,
                                final int flags) {
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        final int v = ((Integer)flags).intValue();
        // The stored flags with bit 0 set reach sportsLogo, so stored 4 becomes 5. The caller's
        // flags do not.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsLogo(state, (Composer)composer, j);
        return Unit.INSTANCE;
    }
}
