/*
 * Captures everything CategoriesFragmentKt.CategoriesScreen needs and repeats that call each time
 * it is invoked with a Composer. The captured values are four Function1 callbacks, a model, a
 * refresh action, an enabled flag, a label and a modifier. They are stored in constructor order
 * and passed on in the same order, so reordering either side would shift callbacks into the wrong
 * parameters.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.categories2.CategoriesUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridSectionComposable implements Function2 {
    /**
     * The callbacks and label are stored as given, and none of them is checked for null here.
     */
    public GridSectionComposable(Function1 onFirst, Function1 onSecond, CategoriesUiModel filter, Function1 onThird,
                          Function1 onFourth, Function0 onRefresh, boolean enabled, String label,
                          Modifier.Companion modifier, int changedFlags) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.filter = filter;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onRefresh = onRefresh;
        this.enabled = enabled;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The composer's changed argument is ignored. Only the captured flags reach
        // CategoriesScreen, with bit 0 set and passed through updateChangedFlags.
        int $changed = changedFlags | 1;
        // Example: captured flags 2 become 3 before updateChangedFlags; the trailing 0 passed
        // below is a fixed constant, not derived from these flags.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags($changed);
        CategoriesFragmentKt.CategoriesScreen(onFirst, onSecond, filter, onThird, onFourth, onRefresh,
                enabled, label, modifier, composer, $changed1, 0);
        return Unit.INSTANCE;
    }

    public final Function1 onFirst;
    public final Function1 onSecond;
    public final CategoriesUiModel filter;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final Function0 onRefresh;
    public final boolean enabled;
    public final String label;
    public final Modifier.Companion modifier;
    public final int changedFlags;
}
