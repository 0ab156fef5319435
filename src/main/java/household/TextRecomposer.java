/*
 * Keeps an int, a label, an enabled flag and change flags so Compose can re-run codeSingleBoxView
 * with them.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRecomposer implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final String $label;
    public final int $labelInput;

    /**
     * The constructor takes (labelInput, changed, enabled, label). That differs from
     * codeSingleBoxView's (labelInput, label, enabled) order.
     */
    public TextRecomposer(int i10, int i11, boolean z10, String str) {
        this.$labelInput = i10;
        this.$label = str;
        this.$enabled = z10;
        this.$$changed = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // A null or non-Integer second argument throws when unboxed. The flags get their lowest
        // bit set before normalisation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Composer composer = (Composer) obj;
        int i10 = this.$labelInput;
        String str = this.$label;
        boolean z10 = this.$enabled;
        TemporaryCodeInputScreenKt.codeSingleBoxView(i10, str, z10, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
