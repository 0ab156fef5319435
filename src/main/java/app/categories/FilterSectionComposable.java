/*
 * Holds a CategoriesUiModel, an enabled flag, four Function1 callbacks, a modifier and change
 * flags. Each invoke with a Composer hands them unchanged to
 * CategoriesFragmentKt.CategoriesContent. The fields are final, so repeated invocations call
 * CategoriesContent with the same arguments and only the Composer differs.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.categories2.CategoriesUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterSectionComposable implements Function2 {

    public FilterSectionComposable(CategoriesUiModel filter, boolean enabled, Function1 onFirst, Function1 onSecond,
                            Function1 onThird, Function1 onFourth,
                            Modifier.Companion modifier, int changedFlags) {
        this.filter = filter;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The composer's changed argument is ignored. The stored flags get bit 0 set
        // and pass through updateChangedFlags.
        int $changed = changedFlags | 1;
        // For example, captured flags 0 become 1 here, while 3 stays 3 because bit 0 is already
        // set.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags($changed);
        // The four callbacks keep their constructor order, and the final argument is the constant
        // 0, independent of the captured flags.
        CategoriesFragmentKt.CategoriesContent(filter, enabled, onFirst, onSecond, onThird,
                                               onFourth, modifier, composer, $changed1, 0);
        return Unit.INSTANCE;
    }

    public final CategoriesUiModel filter;
    public final boolean enabled;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final Modifier.Companion modifier;
    public final int changedFlags;
}
