package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each call draws ToolbarBackButton again with the captured action and modifier.
 */
public final class ActionModifierInvoker implements Function2 {
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final int flags;

    public ActionModifierInvoker(Function0 action, Modifier.Companion modifier, int flags) {
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = flags;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set first, so flags 0 becomes 1 and flags 2 becomes 3.
        int invoke = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        Function0 function0 = action;
        Modifier.Companion companion = modifier;
        ToolbarBackButtonKt.ToolbarBackButton(function0, companion, composer, invoke, 0);
        return Unit.INSTANCE;
    }
}
