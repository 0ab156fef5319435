/*
 * Calls the sportsProgress composable again, with the captured title, subtitle, size, modifier and
 * flags, each time it is invoked with a Composer.
 */
package product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposeInvoker implements Function2 {
    public final String title;

    public final String subtitle;

    /**
     * The size is forwarded unchanged as the third argument, after title and subtitle.
     */
    public final float size;

    public final Modifier modifier;

    public final int flags;

    public TextComposeInvoker(final String title, final String subtitle,
                              final float size, final Modifier modifier,
                              final int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The incoming flags are ignored. The stored flags with bit 0 set go through
        // updateChangedFlags, so stored 0 becomes 1.
        int j = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x01);
        SportsProductPageScreenKt.sportsProgress(title, subtitle, size, modifier,
                                                 (Composer)composer, j);
        return Unit.INSTANCE;
    }
}
