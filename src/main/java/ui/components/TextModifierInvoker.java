/*
 * Restart lambda that calls MetadataText again with the stored text and modifier. It uses the
 * stored flags with the lowest bit set as the changed mask and passes extraFlags through unchanged
 * as the trailing argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextModifierInvoker implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    public TextModifierInvoker(String text, Modifier modifier, int flags, int extraFlags) {
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // extraFlags is not altered, unlike flags, which gets its lowest bit set first.
        MetadataTextKt.MetadataText(this.text, this.modifier, composer, changedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
