/*
 * Keeps the arguments of a TemporaryCodeNavHost call, namely the navigation controller, title int,
 * route string, back and next callbacks and the HouseholdViewModel, so Compose can re-run the host
 * with them.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavScreenRecomposer implements Function2 {
    public final int $$changed;
    public final Function0 $onBack;
    public final Function0 $onNext;
    public final NavHostController $navController;
    public final String $route;
    public final HouseholdViewModel $state;
    public final int $title;

    /**
     * The parameter order is controller, title, route, onBack, onNext, view model, flags, and it
     * matches the order TemporaryCodeNavHost receives them.
     */
    public NavScreenRecomposer(NavHostController navHostController, int i10, String str, Function0 function0, Function0 function02, HouseholdViewModel temporaryCodeViewModel, int i11) {
        this.$navController = navHostController;
        this.$title = i10;
        this.$route = str;
        this.$onBack = function0;
        this.$onNext = function02;
        this.$state = temporaryCodeViewModel;
        this.$$changed = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // A null or non-Integer second argument throws when unboxed. The saved flags get their
        // lowest bit set before normalisation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0<Unit> function0 = this.$onNext;
        HouseholdViewModel temporaryCodeViewModel = this.$state;
        // The Composer and normalised flags always come last, after the six captured values.
        TemporaryCodeScreenKt.TemporaryCodeNavHost(this.$navController, this.$title, this.$route, this.$onBack, function0, temporaryCodeViewModel, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
