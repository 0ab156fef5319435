/*
 * Restart block for the icon button with custom content: it keeps the arguments of one
 * IconButtonWithContent call and, each time Compose invokes it with a Composer, repeats that call
 * with the same values.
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

public final class ButtonWrapper implements Function2 {
    /**
     * Changed flags of the captured call; no defaults mask is kept because the target takes none.
     */
    public final int $$changed;
    public final ComposableLambda $content;
    public final MutableInteractionSource $interactionSource;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final boolean $enabled;

    public ButtonWrapper(Function0 $onClick,
                  ComposableLambda $content,
                  Modifier $modifier,
                  MutableInteractionSource $interactionSource,
                  boolean $enabled,
                  int $$changed) {
        this.$onClick = $onClick;
        this.$content = $content;
        this.$modifier = $modifier;
        this.$interactionSource = $interactionSource;
        this.$enabled = $enabled;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument, the changed flags, is not used.
        Composer composer = (Composer) composerArg;
        // Bit 0 forces the restarted call to run instead of skipping, and updateChangedFlags
        // adapts the stored flags for the restart.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Content goes in as a two-argument composable lambda.
        IconButtons.IconButtonWithContent(this.$onClick, (Function2) this.$content, this.$modifier, this.$interactionSource, this.$enabled, composer, $changed);
        return Unit.INSTANCE;
    }
}
