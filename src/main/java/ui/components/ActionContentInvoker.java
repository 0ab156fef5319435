/*
 * Restart lambda for a Compose call. When invoked with a Composer, it calls
 * BratebexModalBottomSheet again with the stored action, modifier and content, using the stored
 * flags with the lowest bit set. The second argument is ignored.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActionContentInvoker implements Function2 {
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final ComposableLambda content;
    public final int flags;

    public ActionContentInvoker(Function0 action, Modifier.Companion modifier, ComposableLambda content, int flags) {
        this.action = action;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Setting bit 1 in the stored flags and passing them through updateChangedFlags yields the
        // changed mask for the repeated call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        BratebexModalBottomSheetKt.BratebexModalBottomSheet(this.action, modifier, (Function3) this.content, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
