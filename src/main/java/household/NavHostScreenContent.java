/*
 * Restart lambda that repeats one temporaryCodeInputScreen call with the saved top bar, navigation
 * callback, view model, nav controller, content and fab, passing the Composer it receives. The int
 * argument is unboxed and not used.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NavHostScreenContent implements Function2 {
    public final Function0 topBar;
    public final Function1 onNavigate;
    public final HouseholdViewModel state;
    public final NavHostController navController;
    public final Function0 content;
    public final Function0 fab;
    public final Modifier.Companion modifier;
    /**
     * Caller's changed-bits mask. Bit 0 is set on each invoke before updateChangedFlags.
     */
    public final int flags;

    public NavHostScreenContent(Function0 topbar, Function1 onNavigate, HouseholdViewModel state, NavHostController controller, Function0 content, Function0 fab, Modifier.Companion modifierCompanion, int i) {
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
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 function0 = this.fab;
        Modifier.Companion companion = this.modifier;
        Function0 function02 = this.topBar;
        // fab is passed sixth, after content, matching the callee's order rather than the local
        // variable order. Swapping the two Function0 values would still compile but would swap
        // their behavior.
        TemporaryCodeInputScreenKt.temporaryCodeInputScreen(function02, this.onNavigate, this.state, this.navController, this.content, function0, companion, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
