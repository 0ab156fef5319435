/*
 * Restart lambda that calls AlertDialog again with the ten stored values. It uses the composer it
 * is given, the stored flags with the lowest bit set as the changed mask, and 0 as the trailing
 * argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledContentInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final Function0 trailingAction;
    public final int flags;

    /**
     * The parameter order matches the AlertDialog call exactly: three strings, an action, a
     * modifier, three more strings, then a second action.
     */
    public TitledContentInvoker(String title, String subtitle, String label, Function0 action, Modifier.Companion modifier, String primaryText, String secondaryText, String tertiaryText, Function0 trailingAction, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.action = action;
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.trailingAction = trailingAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Arguments are positional and include two String triples and two Function0 values.
        // Swapping any same-typed pair still compiles but shows the wrong text or runs the wrong
        // action.
        AlertDialogKt.AlertDialog(title, subtitle, label, action, modifier, primaryText, secondaryText, tertiaryText, trailingAction, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
