/*
 * Restart lambda that calls TopAppBar again with the stored text, modifier and two content
 * lambdas. Unlike most invokers here, it passes extraFlags as the trailing argument instead of 0.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DualContentInvoker implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final ComposableLambda firstContent;
    public final ComposableLambda secondContent;
    public final int flags;
    public final int extraFlags;

    public DualContentInvoker(String text, Modifier modifier, ComposableLambda firstContent, ComposableLambda secondContent, int flags, int extraFlags) {
        this.text = text;
        this.modifier = modifier;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The first content is cast to Function2 and the second to Function3. These casts must
        // match TopAppBar's parameter order, or the call fails with a ClassCastException.
        TopAppBarKt.TopAppBar(this.text, this.modifier, (Function2) this.firstContent, (Function3) this.secondContent, composer, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
