/*
 * Captures the arguments of a ToggleListCell call, including a click callback that takes one
 * argument, and replays them with the composer passed to invoke. The changed mask is the captured
 * flags with the lowest bit set, run through updateChangedFlags. The second invoke argument is
 * ignored and the default mask is 0.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposeInvoker implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function1 onClick;
    public final Modifier.Companion modifier;
    public final String label;
    /**
     * The changed-flags mask from the original call.
     */
    public final int flags;

    public ListComposeInvoker(String text, boolean enabled, Function1 onClick, Modifier.Companion modifier, String label, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ListCellKt.ToggleListCell(this.text, this.enabled, this.onClick, this.modifier, this.label, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
