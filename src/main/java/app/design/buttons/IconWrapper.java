/*
 * Restart block for the icon button drawn from an ImageVector: it keeps the arguments of one
 * icon-button call, including icon and content description, and repeats that call whenever Compose
 * invokes it with a Composer.
 */
package app.design.buttons;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconWrapper implements Function2 {
    public final boolean $enabled;
    public final String $contentDescription;
    public final int $$changed;
    public final ImageVector $icon;
    public final MutableInteractionSource $interactionSource;
    /**
     * Typed as Modifier.Companion, the empty modifier, so this block can only replay calls that
     * used no modifier chain.
     */
    public final Modifier.Companion $modifier;
    public final Function0 $onClick;

    public IconWrapper(Function0 $onClick,
                ImageVector $icon,
                Modifier.Companion $modifier,
                boolean $enabled,
                MutableInteractionSource $interactionSource,
                String $contentDescription,
                int $$changed) {
        this.$onClick = $onClick;
        this.$icon = $icon;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$interactionSource = $interactionSource;
        this.$contentDescription = $contentDescription;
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
        IconButtons.BratebexIconButton(this.$onClick, this.$icon, this.$modifier, this.$enabled, this.$interactionSource, this.$contentDescription, composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
