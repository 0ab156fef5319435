/*
 * Keeps a modifier and change flags so Compose can re-run TemporaryCodeContactSupportText with
 * that modifier when this lambda is invoked with a Composer.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierRecomposer implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;

    public ModifierRecomposer(Modifier modifier, int i10) {
        this.$modifier = modifier;
        this.$$changed = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Unboxes the second argument only as a type check, then sets the lowest flag bit before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TemporaryCodeContactSupportKt.TemporaryCodeContactSupportText(this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
