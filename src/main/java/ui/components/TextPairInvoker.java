/*
 * Restart lambda that calls ListCell again with the two stored strings. It uses the stored flags
 * with the lowest bit set and 0 as the trailing argument.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextPairInvoker implements Function2 {
    public final String first;
    public final String second;
    public final int flags;

    public TextPairInvoker(String first, String second, int flags) {
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The strings are passed in stored order: first, then second.
        ListCellKt.ListCell(first, second, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
