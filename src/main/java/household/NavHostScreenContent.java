package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import mm.a_2;
import mm.l_2;
import mm.p_2;
import xl.d0_2;

/**
 * Recompose callback that re-runs temporaryCodeInputScreen with the captured arguments.
 */
public final class NavHostScreenContent implements p_2 {
    public final a_2 topBar;
    public final l_2 onNavigate;
    public final HouseholdViewModel state;
    public final NavHostController navController;
    public final a_2 content;
    public final a_2 fab;
    public final Modifier.Companion modifier;
    public final int flags;

    public NavHostScreenContent(a_2 topbar, l_2 onNavigate, HouseholdViewModel state, NavHostController controller, a_2 content, a_2 fab, Modifier.Companion modifierCompanion, int i) {
        this.topBar = topbar;
        this.onNavigate = onNavigate;
        this.state = state;
        this.navController = controller;
        this.content = content;
        this.fab = fab;
        this.modifier = modifierCompanion;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Setting bit 0 makes Compose run the body again rather than skip it, for example stored
        // flags 6 become 7. The other bits pass through.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        a_2 function0 = this.fab;
        Modifier.Companion companion = this.modifier;
        a_2 function02 = this.topBar;
        TemporaryCodeInputScreenKt.temporaryCodeInputScreen(function02, this.onNavigate, this.state, this.navController, this.content, function0, companion, composer, updateChangedFlags);
        return d0_2.a;
    }
}
