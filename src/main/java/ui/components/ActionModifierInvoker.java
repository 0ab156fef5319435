/*
 * Restart lambda that calls ToolbarBackButton again with the stored action and modifier. It uses
 * the composer it is given, the stored flags with the lowest bit set, and 0 as the trailing
 * argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Only the stored flags are used; the incoming changed argument is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ToolbarBackButtonKt.ToolbarBackButton(action, modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
