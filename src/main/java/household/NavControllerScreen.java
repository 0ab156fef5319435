/*
 * Restart lambda that repeats one temporaryCodeErrorScreen call with its saved navigation,
 * callback, view model and modifier arguments, passing the Composer it is invoked with. The int
 * argument is unboxed and ignored.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NavControllerScreen implements Function2 {
    public final NavController navController;
    public final Function0 onBack;
    public final String route;
    public final HouseholdViewModel viewModel;
    public final Function0 onSubmit;
    public final Modifier.Companion modifier;
    public final int flags;

    public NavControllerScreen(NavController navController, String route, Function0 onBack, HouseholdViewModel viewModel, Function0 onSubmit, Modifier.Companion modifierCompanion, int i) {
        this.navController = navController;
        this.route = route;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.onSubmit = onSubmit;
        this.modifier = modifierCompanion;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Bit 0 is set on the saved mask before updateChangedFlags, so flags 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NavController navController2 = this.navController;
        String str = this.route;
        Function0 function0 = this.onSubmit;
        Modifier.Companion companion = this.modifier;
        // The call order is navController, route, onBack, viewModel, onSubmit, modifier. This
        // matches the constructor rather than the field order.
        TemporaryCodeErrorScreenKt.temporaryCodeErrorScreen(navController2, str, this.onBack, viewModel, function0, companion, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
