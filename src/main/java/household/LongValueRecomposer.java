/*
 * Keeps a modifier and an animation duration so Compose can re-run blinkingCursor with the same
 * values when this restart lambda is invoked.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongValueRecomposer implements Function2 {
    public final int $$changed;
    public final long $animationDuration;
    public final Modifier.Companion $modifier;

    public LongValueRecomposer(int i10, long j10, Modifier.Companion companion) {
        this.$modifier = companion;
        this.$animationDuration = j10;
        this.$$changed = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier.Companion companion = this.$modifier;
        // blinkingCursor takes the flags first and the modifier last, unlike this class's
        // constructor order (flags, duration, modifier).
        TemporaryCodeInputScreenKt.blinkingCursor(updateChangedFlags, this.$animationDuration, (Composer) obj, companion);
        return Unit.INSTANCE;
    }
}
