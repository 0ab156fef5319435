/*
 * Captures the arguments of a ListCellLayout call and replays them on the composer passed to
 * invoke, ignoring the second invoke argument. Unlike the other invokers, it passes a captured
 * second mask, extraFlags, in place of 0.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function2 content;
    public final String subtitle;
    /**
     * Stored as a ComposableLambda and passed to ListCellLayout as its body argument after a cast
     * to Function2.
     */
    public final ComposableLambda body;
    public final int flags;
    public final int extraFlags;

    public ComposableLambdaInvoker(String title, Function0 onClick, Modifier modifier, final Function2 content, String subtitle, ComposableLambda body, int flags, int extraFlags) {
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.subtitle = subtitle;
        this.body = body;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // The lowest bit of flags is set before updateChangedFlags, while extraFlags is passed
        // through unchanged as the final argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ListCellKt.ListCellLayout(this.title, this.onClick, this.modifier, this.content, this.subtitle, (Function2) this.body, composer, changedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
