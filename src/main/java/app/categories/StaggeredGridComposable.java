/*
 * Captures the section models, the item-click and load-more callbacks, the grid state, a modifier
 * and change flags. Each invoke with a Composer calls CategoriesFragmentKt.SectionsRow with them
 * unchanged. Every invocation passes the same LazyStaggeredGridState reference, so those
 * SectionsRow calls share its scroll state.
 */
package app.categories;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.categories2.SectionUiModels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StaggeredGridComposable implements Function2 {

    public StaggeredGridComposable(SectionUiModels state, Function1 onItemClick, LazyStaggeredGridState gridState,
                            Function1 onLoadMore, Modifier.Companion modifier, int changedFlags) {
        this.state = state;
        this.onItemClick = onItemClick;
        this.gridState = gridState;
        this.onLoadMore = onLoadMore;
        this.modifier = modifier;
        // changedFlags is read on every invoke and never updated.
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The composer's changed argument is ignored. The stored flags get bit 0 set
        // and pass through updateChangedFlags before SectionsRow runs.
        int $changed = changedFlags | 1;
        // Example: captured flags 4 become 5 before updateChangedFlags; SectionsRow also receives
        // the constant 0 as its final argument.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags($changed);
        CategoriesFragmentKt.SectionsRow(state, onItemClick, gridState, onLoadMore, modifier, composer, $changed1, 0);
        return Unit.INSTANCE;
    }

    public final SectionUiModels state;
    public final Function1 onItemClick;
    public final LazyStaggeredGridState gridState;
    public final Function1 onLoadMore;
    public final Modifier.Companion modifier;
    public final int changedFlags;
}
