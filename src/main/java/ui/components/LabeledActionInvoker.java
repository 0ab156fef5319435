package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each call draws CategoriesCard again with the captured arguments. Title and subtitle are both
 * String, so their order matters.
 */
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
    public final Object invoke(Object obj, Object obj2) {
        int i = flags;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set first, so flags 6 becomes 7 and flags 7 stays 7.
        int invoke = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        String str = title;
        String str2 = subtitle;
        Function0 function0 = action;
        Modifier.Companion companion = modifier;
        CategoriesCardKt.CategoriesCard(str, str2, function0, composer, invoke);
        return Unit.INSTANCE;
    }
}
