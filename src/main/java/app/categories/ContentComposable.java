/*
 * Stores an item key, a staggered grid state, a content callback and change flags. Each invoke
 * with a Composer calls CategoriesFragmentKt.ItemImpression with exactly those values. Nothing is
 * recomputed between calls, so every invocation uses the state captured at construction.
 */
package app.categories;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {

    public ContentComposable(Object key, LazyStaggeredGridState gridState, Function0 content,
                      int changedFlags) {
        this.key = key;
        this.gridState = gridState;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The composer's changed argument is ignored. The stored flags get bit 0 set
        // and pass through updateChangedFlags.
        int $changed = changedFlags | 1;
        // Worked example: captured flags 6 (binary 110) become 7 before the update call, while odd
        // flags such as 5 stay 5.
        int $changed$1 = RecomposeScopeImplKt.updateChangedFlags($changed);
        CategoriesFragmentKt.ItemImpression(key, gridState, content, composer, $changed$1);
        return Unit.INSTANCE;
    }

    public final Object key;
    public final LazyStaggeredGridState gridState;
    public final Function0 content;
    public final int changedFlags;
}
