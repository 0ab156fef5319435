/*
 * Captures the arguments of one GenreScreenContent call and replays them with a given Composer.
 * Each invoke calls GenreScreenContent again with the same state, handler, enabled flag and
 * modifier.
 */
package app.genre;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.model.SingleGenrePageUiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeActionWrapper implements Function2<Composer, Integer, Unit> {
    public final SingleGenrePageUiModel uiState;
    public final Function1<GenreAction, Unit> onAction;
    public final boolean enabled;
    public final Modifier.Companion modifier;
    public final int flags;

    public ComposeActionWrapper(SingleGenrePageUiModel uiState,
                         Function1<GenreAction, Unit> onAction,
                         boolean enabled, Modifier.Companion modifier, int flags) {
        this.uiState = uiState;
        this.onAction = onAction;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        // The incoming changed value is only null-checked; the mask passed on is derived from the
        // stored flags instead.
        $changed.getClass();
        // OR-ing 1 sets the low bit before conversion, so stored flags of 6 become 7 before
        // updateChangedFlags runs.
        int mask = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        GenreScreenKt.GenreScreenContent(this.uiState, this.onAction, this.enabled, this.modifier, $composer, mask);
        return Unit.INSTANCE;
    }
}
