/*
 * Calls the full sportsProductPageScreen composable again each time it is invoked with a Composer.
 * It passes the captured state, the three callbacks in the order first, second, third, the
 * modifier companion and the flags.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListComposeInvoker implements Function2 {
    public final ProductUIModel state;

    public final Function0 first;

    public final Function0 second;

    public final Function0 third;

    public final Modifier.Companion modifierCompanion;

    public final int flags;


    /**
     * The three callbacks are stored in the order they are given and forwarded in that same order,
     * so swapping them here swaps their roles on screen.
     */
    public ListComposeInvoker(final ProductUIModel state,
                              final Function0 first,
                              final Function0 second,
                              final Function0 third,
                              final Modifier.Companion companion,
                              final int flags) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifierCompanion = companion;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The incoming flags are ignored. The stored flags with bit 0 set go through
        // updateChangedFlags, so stored 0 becomes 1.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsProductPageScreen(state, first, second, third, modifierCompanion, (Composer)composer, j); return Unit.INSTANCE;
    }
}
