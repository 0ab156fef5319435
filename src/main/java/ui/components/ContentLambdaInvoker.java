/*
 * Restart lambda that calls IconListCell again with the stored text, action, content and modifier.
 * The stored flags, with the lowest bit set, give the changed mask.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaInvoker implements Function2 {
    public final String text;
    public final Function0 action;
    public final ComposableLambda content;
    public final Modifier.Companion modifier;
    public final int flags;

    public ContentLambdaInvoker(String text, Function0 action, ComposableLambda content, Modifier.Companion modifier, int flags) {
        this.text = text;
        this.action = action;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The ComposableLambda is passed as a Function2; this cast must match the content
        // parameter IconListCell expects.
        ListCellKt.IconListCell(text, action, (Function2) content, modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
