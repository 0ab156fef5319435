/*
 * Restart lambda that repeats one errorCodeContent call with the saved title, subtitle, click
 * callback, label and modifier. It passes the Composer it is invoked with and ignores the int.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TitledActionScreen implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final String label;
    public final Modifier.Companion modifier;
    public final int flags;

    public TitledActionScreen(String title, String subtitle, Function0 onClick, String label, Modifier.Companion modifierCompanion, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifierCompanion;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Bit 0 of the saved mask is set first, so 8 becomes 9, then updateChangedFlags adjusts
        // it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.label;
        Modifier.Companion companion = this.modifier;
        String str2 = this.title;
        Function0 function0 = this.onClick;
        // title, subtitle and label are all Strings, so their order here must match
        // errorCodeContent's parameters, because a swap would still compile.
        TemporaryCodeErrorScreenKt.errorCodeContent(str2, this.subtitle, function0, str, companion, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
