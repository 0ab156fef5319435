/*
 * Keeps every argument of one AllaBexContent call so that call can be repeated with the same
 * inputs. invoke casts its first argument to the Composer, ignores the second, and forwards the
 * stored arguments together with adjusted change flags.
 */
package app.allabex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * A restart lambda that calls AllaBexContent again with the arguments it captured.
 */
public final class AllaBexContentLambda implements mm.p_2 {
    public final AllaBexUiState state;
    public final boolean enabled;
    public final mm.a_2 onBack;
    public final mm.l_2 onItemSelected;
    public final mm.l_2 onPlayClick;
    public final mm.l_2 onDoneClick;
    public final mm.l_2 onRetryClick;
    public final mm.q_2 content;
    public final Modifier.Companion modifier;
    /**
     * Change bits from the original call; invoke reuses these rather than the second argument it
     * receives.
     */
    public final int $changed;
 
    
    public AllaBexContentLambda(AllaBexUiState state, boolean enabled, mm.a_2 onBack, 
            mm.l_2 onItemSelected, mm.l_2 onPlayClick, mm.l_2 onDoneClick, 
            mm.l_2 onRetryClick, mm.q_2 content, 
            Modifier.Companion modifier, int $changed) {
        
        this.state = state;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onItemSelected = onItemSelected;
        this.onPlayClick = onPlayClick;
        this.onDoneClick = onDoneClick;
        this.onRetryClick = onRetryClick;
        this.content = content;
        this.modifier = modifier;
        this.$changed = $changed;
    }
    
    @Override
    public final Object invoke(Object actual, Object changed) {
        Composer composer = (Composer)actual;
        // Setting the low bit marks the repeated call as forced in Compose's change-flag scheme;
        // the adjusted value then reaches AllaBexContent as its change bits.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        AllaBexScreen.AllaBexContent(state, enabled, onBack, onItemSelected, onPlayClick, onDoneClick,
                onRetryClick, content, modifier, composer, $dirty);
         return xl.d0_2.a;
    }
}
