/*
 * Restart block for the styled button: it holds every argument of one styledButton call and, when
 * Compose invokes it with a Composer, repeats that call so the button can recompose on its own.
 * All fields are final, so every replay draws the button with the same callbacks, padding and
 * colors; only the composer changes between calls.
 */
package app.design.buttons;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonWithPaddingWrapper implements Function2 {
    public final ButtonColors $colors;
    public final ComposableLambda $content;
    public final PaddingValues $contentPadding;
    /**
     * Changed flags of the captured call, reused on each replay.
     */
    public final int $$changed1;
    /**
     * Bitmask of parameters the caller left at their defaults, passed back unchanged so those
     * parameters fall back to defaults again.
     */
    public final int $$default;
    public final boolean $enabled;
    public final MutableInteractionSource $interactionSource;
    public final Modifier $modifier;
    public final Function0 $onClick;

    public ButtonWithPaddingWrapper(Function0 $onClick,
                             Modifier $modifier,
                             boolean $enabled,
                             PaddingValues $contentPadding,
                             ButtonColors $colors,
                             MutableInteractionSource $interactionSource,
                             ComposableLambda $content,
                             int $$changed1,
                             int $$default) {
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$contentPadding = $contentPadding;
        this.$colors = $colors;
        this.$interactionSource = $interactionSource;
        this.$content = $content;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument, the changed flags, is not used.
        Composer composer = (Composer) composerArg;
        // OR-ing in bit 0 marks the call as forced so it does not skip, and updateChangedFlags
        // adapts the stored flags for the restart.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        // Content is cast to Function3, the shape styledButton takes for it.
        ButtonComponents.styledButton(this.$onClick, this.$modifier, this.$enabled, this.$contentPadding, this.$colors, this.$interactionSource, (kotlin.jvm.functions.Function3) this.$content, composer, $changed, this.$$default);
        return Unit.INSTANCE;
    }
}
