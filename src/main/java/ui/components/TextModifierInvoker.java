package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each call draws MetadataText again with the captured text and modifier.
 */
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
    public final Object invoke(Object obj, Object obj2) {
        int i = flags;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only flags gets bit 0 and updateChangedFlags, so flags 4 gives an input of 5. extraFlags
        // is passed unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        Modifier modifier = this.modifier;
        int i2 = this.extraFlags;
        MetadataTextKt.MetadataText(this.text, modifier, composer, updateChangedFlags, i2);
        return Unit.INSTANCE;
    }
}
