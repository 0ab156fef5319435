/*
 * Restart lambda that calls CategoriesCard again with the stored title, subtitle and action. It
 * passes the stored flags with the lowest bit set and no trailing int.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledActionInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final int flags;

    public LabeledActionInvoker(String title, String subtitle, Function0 action, Modifier.Companion modifier, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Only title, subtitle and action reach CategoriesCard here, and the changed mask is the
        // last argument.
        CategoriesCardKt.CategoriesCard(title, subtitle, action, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
