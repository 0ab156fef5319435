/*
 * Restart block for the themed text button with a plain string label: it keeps the arguments of
 * one ThemedTextButtonWithText call and repeats that call whenever Compose invokes it with a
 * Composer.
 */
package app.design.buttons;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextWrapper implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final MutableInteractionSource $interactionSource;
    public final Modifier $modifier;
    public final Function0 $onClick;
    /**
     * Label text, final like every field, so replays keep the captured string.
     */
    public final String $text;

    public TextWrapper(Function0 $onClick,
                String $text,
                Modifier $modifier,
                boolean $enabled,
                MutableInteractionSource $interactionSource,
                int $$changed) {
        this.$onClick = $onClick;
        this.$text = $text;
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
        ThemedTextButtonKtKt.ThemedTextButtonWithText(this.$onClick, this.$text, this.$modifier, this.$enabled, this.$interactionSource, composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
