/*
 * Restart block for the primary button: it keeps the arguments of one PrimaryButton call,
 * including the leading content, and repeats that call each time Compose invokes it with a
 * Composer. Nothing is recomputed, so each replay uses the click handler and enabled state
 * captured at construction.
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

public final class CardWrapper implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    /**
     * Mask of parameters left at defaults in the captured call, handed back as is so they take
     * their defaults again.
     */
    public final int $$default;
    public final ComposableLambda $content;
    public final MutableInteractionSource $interactionSource;
    public final ComposableLambda $leadingContent;
    public final Modifier $modifier;
    public final Function0 $onClick;

    public CardWrapper(Function0 $onClick,
                ComposableLambda $content,
                Modifier $modifier,
                boolean $enabled,
                MutableInteractionSource $interactionSource,
                ComposableLambda $leadingContent,
                int $$changed,
                int $$default) {
        this.$onClick = $onClick;
        this.$content = $content;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$interactionSource = $interactionSource;
        this.$leadingContent = $leadingContent;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument, the changed flags, is not used.
        Composer composer = (Composer) composerArg;
        // Bit 0 forces the restarted call to run instead of skipping; updateChangedFlags adapts
        // the stored flags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Both content and leading content are cast to two-argument composable lambdas.
        PrimaryButtonKt.PrimaryButton(this.$onClick, (Function2) this.$content, this.$modifier, this.$enabled, this.$interactionSource, (Function2) this.$leadingContent, composer, $changed, this.$$default);
        return Unit.INSTANCE;
    }
}
