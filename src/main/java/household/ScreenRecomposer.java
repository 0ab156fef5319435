/*
 * Keeps a title int, text, confirm and dismiss callbacks and a modifier so Compose can re-run
 * TemporaryCodeScreen with them.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final String $text;
    public final int $title;

    public ScreenRecomposer(int i10, String str, Function0 function0, Function0 function02, Modifier.Companion companion, int i11) {
        this.$title = i10;
        this.$text = str;
        this.$onConfirm = function0;
        this.$onDismiss = function02;
        this.$modifier = companion;
        this.$$changed = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Unboxing the second argument throws on null or a non-Integer. The saved flags get their
        // lowest bit set before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0<Unit> function0 = this.$onDismiss;
        // $onConfirm precedes $onDismiss, as in the constructor, so the two callbacks keep their
        // roles.
        TemporaryCodeScreenKt.TemporaryCodeScreen(this.$title, this.$text, this.$onConfirm, function0, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
