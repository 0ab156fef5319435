/*
 * Restart lambda that calls ChevronListCell again with the stored title, action, modifier,
 * subtitle and content. The content is cast to Function2, the stored flags with the lowest bit set
 * give the changed mask, and extraFlags goes through as the trailing argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledContentInvoker implements Function2 {
    public final String title;
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final String subtitle;
    public final ComposableLambda content;
    public final int flags;
    public final int extraFlags;

    public LabeledContentInvoker(String title, Function0 action, Modifier.Companion modifier, String subtitle, ComposableLambda content, int flags, int extraFlags) {
        this.title = title;
        this.action = action;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Arguments follow ChevronListCell's order, with subtitle after modifier. This differs
        // from the constructor's field order only in where content and the flags go.
        ListCellKt.ChevronListCell(this.title, this.action, this.modifier, this.subtitle, (Function2) this.content, composer, changedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
