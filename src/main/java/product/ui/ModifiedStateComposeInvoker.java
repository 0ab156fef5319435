/*
 * Calls the sportsLogoTitleAndSubtitle composable again, with the captured state, logo dimensions,
 * modifier and flags, each time it is invoked with a Composer.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedStateComposeInvoker implements Function2 {
    public final ProductUIModel state;

    /**
     * The logo dimensions are forwarded unchanged as the composable's second argument.
     */
    public final SportsLogoDimensions model;

    public final Modifier modifier;

    public final int flags;

    public ModifiedStateComposeInvoker(final ProductUIModel state,
                                       final SportsLogoDimensions model,
                                       final Modifier modifier, final int flags) {
        this.state = state;
        this.model = model;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags passed in the second argument are never read. The stored flags with bit 0 set
        // are converted instead, so stored 2 becomes 3.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsLogoTitleAndSubtitle(state, model,
                                                             modifier,
                                                             (Composer) composer,
                                                             j);
        return Unit.INSTANCE;
    }
}
