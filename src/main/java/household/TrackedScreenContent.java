/*
 * Restart lambda that repeats one temporaryCodeSendEmailScreen call with the saved nav controller,
 * view model, title, result callback, int titleRes and modifier, plus the Composer it receives.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TrackedScreenContent implements Function2 {
    public final NavHostController navController;
    public final HouseholdViewModel viewModel;
    public final String title;
    public final Function1 onResult;
    public final int titleRes;
    public final Modifier.Companion modifier;
    /**
     * Caller's changed-bits mask, distinct from titleRes.
     */
    public final int flags;

    public TrackedScreenContent(NavHostController navController, HouseholdViewModel viewModel, String title, Function1 onResult, int i, Modifier.Companion modifierCompanion, int i2) {
        this.navController = navController;
        this.viewModel = viewModel;
        this.title = title;
        this.onResult = onResult;
        this.titleRes = i;
        this.modifier = modifierCompanion;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Bit 0 of flags is set before updateChangedFlags, so 16 becomes 17. The invoke int
        // argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.titleRes;
        Modifier.Companion companion = this.modifier;
        String str = this.title;
        Function1 function1 = this.onResult;
        // titleRes and the adjusted mask are both ints, so they must stay in these positions.
        TemporaryCodeSendEmailScreenKt.temporaryCodeSendEmailScreen(this.navController, this.viewModel, str, function1, i, companion, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
