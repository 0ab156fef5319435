/*
 * Restart block for the secondary button: it keeps the arguments of one SecondaryButton call,
 * including the trailing content, and repeats that call each time Compose invokes it with a
 * Composer. Every field is final, so replays reuse the same handler, enabled state and content.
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

public final class OutlinedCardWrapper implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    /**
     * Mask of parameters the caller left at defaults, passed back unchanged so they take their
     * defaults again.
     */
    public final int $$default;
    public final ComposableLambda $content;
    public final MutableInteractionSource $interactionSource;
    public final Modifier $modifier;
    public final ComposableLambda $trailingContent;
    public final Function0 $onClick;

    public OutlinedCardWrapper(Function0 $onClick,
                        ComposableLambda $content,
                        Modifier $modifier,
                        boolean $enabled,
                        MutableInteractionSource $interactionSource,
                        ComposableLambda $trailingContent,
                        int $$changed,
                        int $$default) {
        this.$onClick = $onClick;
        this.$content = $content;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$interactionSource = $interactionSource;
        this.$trailingContent = $trailingContent;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument, the changed flags, is not used.
        Composer composer = (Composer) composerArg;
        // Bit 0 forces the restart to run rather than skip; updateChangedFlags adapts the stored
        // flags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Content and trailing content are both cast to two-argument composable lambdas.
        SecondaryButtonKt.SecondaryButton(this.$onClick, (Function2) this.$content, this.$modifier, this.$enabled, this.$interactionSource, (Function2) this.$trailingContent, composer, $changed, this.$$default);
        return Unit.INSTANCE;
    }
}
