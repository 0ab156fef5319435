/*
 * Restart block for the loading variant of the secondary button: it keeps the arguments of one
 * SecondaryButtonLoading call, the checked flag among them, and repeats that call when Compose
 * invokes it with a Composer. Since checked is final, a replay shows the value captured at
 * construction.
 */
package app.design.buttons;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchWrapper implements Function2 {
    public final boolean $checked;
    public final ComposableLambda $content;
    public final int $$changed;
    public final boolean $enabled;
    public final MutableInteractionSource $interactionSource;
    public final Modifier $modifier;
    /**
     * Handler forwarded untouched; this block never calls it itself.
     */
    public final Function0 $onCheckedChange;

    public SwitchWrapper(boolean $checked,
                  Function0 $onCheckedChange,
                  ComposableLambda $content,
                  Modifier $modifier,
                  boolean $enabled,
                  MutableInteractionSource $interactionSource,
                  int $$changed) {
        this.$checked = $checked;
        this.$onCheckedChange = $onCheckedChange;
        this.$content = $content;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$interactionSource = $interactionSource;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument, the changed flags, is not used.
        Composer composer = (Composer) composerArg;
        // Bit 0 forces the restart to run rather than skip; updateChangedFlags adapts the stored
        // flags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The trailing 0 is a constant, so every replay passes the same value there.
        SecondaryButtonKt.SecondaryButtonLoading(this.$checked, this.$onCheckedChange, (Function2) this.$content, this.$modifier, this.$enabled, this.$interactionSource, composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
