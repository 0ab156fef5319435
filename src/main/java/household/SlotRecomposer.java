/*
 * Keeps a tag, modifier, default mask and content slot so Compose can re-run otpTextField with
 * them when this lambda is invoked.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotRecomposer implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function2 $content;
    public final Modifier $modifier;
    public final String $tag;

    public SlotRecomposer(String str, Modifier modifier, int i10, Function2 function2, int i11) {
        this.$tag = str;
        this.$modifier = modifier;
        this.$$default = i10;
        this.$content = function2;
        this.$$changed = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only $$changed is adjusted by setting its lowest bit and normalising. $$default is
        // passed on as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Composer composer = (Composer) obj;
        int i10 = this.$$default;
        Function2<Composer, Integer, Unit> function2 = this.$content;
        // The captured content lambda is forwarded as the slot, and otpTextField decides when to
        // invoke it.
        TemporaryCodeInputScreenKt.otpTextField(this.$tag, this.$modifier, i10, function2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
