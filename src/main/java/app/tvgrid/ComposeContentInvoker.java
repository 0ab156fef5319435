/*
 * A restart lambda for a composable. When Compose recomposes its scope, it calls invoke with the
 * Composer, and this runs DebugToolsHeader again with the captured text, selected index and
 * modifier.
 */
package app.tvgrid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeContentInvoker implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final Integer $selectedIndex;
    public final String $text;

    public ComposeContentInvoker(String str, Integer num, Modifier.Companion companion, int i) {
        this.$text = str;
        this.$selectedIndex = num;
        this.$modifier = companion;
        this.$$changed = i;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 sets the lowest bit, which Compose treats as forcing the call to run, and
        // updateChangedFlags adjusts the captured flags for this new call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DebugToolsHeader.DebugToolsHeader(this.$text, this.$selectedIndex, this.$modifier, composer, updateChangedFlags);
        // Returns Unit because Function2 must return an Object.
        return Unit.INSTANCE;
    }
}
