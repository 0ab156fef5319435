/*
 * Calls the sportsBackdropImage composable again, with the captured backdrop params, modifier and
 * flags, each time it is invoked with a Composer.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionComposeInvoker implements Function2 {
    public final BackdropImageParams state;

    public final Modifier modifier;

    public final int flags;

    public SectionComposeInvoker(final BackdropImageParams state,
                                 final Modifier modifier, final int flags) {
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The second argument's flags are ignored. The stored flags with bit 0 set are converted
        // instead, so stored 8 becomes 9.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsBackdropImage(state, modifier,
                                                     (Composer)composer, j);
        return Unit.INSTANCE;
    }
}
