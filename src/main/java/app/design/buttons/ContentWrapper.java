/*
 * Restart block for buttonContent: it keeps the outer and inner content lambdas of one call and
 * repeats the call, passing both as two-argument composables, whenever Compose invokes it with a
 * Composer.
 */
package app.design.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentWrapper implements Function2 {
    public final Function2 $content;
    public final ComposableLambda $innerContent;
    public final int $$changed;

    public ContentWrapper(Function2 $content, ComposableLambda $innerContent, int $changed) {
        this.$content = $content;
        this.$innerContent = $innerContent;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument, the changed flags, is not used.
        Composer composer = (Composer) composerArg;
        // Bit 0 forces the restart to run rather than skip; updateChangedFlags adapts the stored
        // flags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ButtonComponents.buttonContent((Function2) this.$content, (Function2) this.$innerContent, composer, $changed);
        return Unit.INSTANCE;
    }
}
