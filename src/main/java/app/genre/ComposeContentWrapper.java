/*
 * Captures the arguments of one GenreScreen call so they can be replayed with a given Composer.
 * Each invoke calls GenreScreen again with the same ui state, enabled flag, action handler,
 * visibility flag and modifier.
 */
package app.genre;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.model.SingleGenrePageUiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeContentWrapper implements Function2<Composer, Integer, Unit> {
    public final SingleGenrePageUiModel uiState;
    public final boolean enabled;
    public final Function1<GenreAction, Unit> onAction;
    public final boolean visible;
    public final Modifier.Companion modifier;
    public final int flags;

    public ComposeContentWrapper(SingleGenrePageUiModel uiState, boolean enabled,
                          Function1<GenreAction, Unit> onAction,
                          boolean visible, Modifier.Companion modifier, int flags) {
        this.uiState = uiState;
        this.enabled = enabled;
        this.onAction = onAction;
        this.visible = visible;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        // Only a null check on the changed argument; its value does not feed into the mask below.
        $changed.getClass();
        // The low bit is forced on before conversion; for example, stored flags of 0 become 1 and
        // stored flags of 4 become 5.
        int mask = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The argument order differs from GenreScreenContent: here enabled comes before onAction,
        // and visible is passed as well.
        GenreScreenKt.GenreScreen(this.uiState, this.enabled, this.onAction,
                this.visible, this.modifier, $composer, mask);
        return Unit.INSTANCE;
    }
}
