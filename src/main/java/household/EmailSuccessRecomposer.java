/*
 * Keeps every argument of a sendEmailAgainButton call so Compose can repeat it. When invoked with
 * a Composer and a boxed Int, it re-runs the button with the same navigation controller, value,
 * response, callbacks and modifier.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.bratebex.network.features.household.EmailSuccessResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmailSuccessRecomposer implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final Function0 $onBack;
    public final Function0 $onNext;
    public final NavHostController $navController;
    public final EmailSuccessResponse $response;
    public final bn.j1_2 $viewModel;

    public EmailSuccessRecomposer(NavHostController navHostController, bn.j1_2 emailFlow, EmailSuccessResponse emailSuccessResponse, Function0 function0, Function0 function02, Modifier.Companion companion, int i10) {
        this.$navController = navHostController;
        // The constructor parameter named emailFlow is stored here under $viewModel and passed on
        // unchanged as the second argument.
        this.$viewModel = emailFlow;
        this.$response = emailSuccessResponse;
        this.$onBack = function0;
        this.$onNext = function02;
        this.$modifier = companion;
        this.$$changed = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Unboxing the second argument throws if it is null or not an Integer. The saved flags get
        // their lowest bit set, then updateChangedFlags normalises them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0<Unit> function0 = this.$onNext;
        Modifier.Companion companion = this.$modifier;
        // Arguments go in constructor order, with $onBack before $onNext. Swapping them would swap
        // the back and next actions.
        TemporaryCodeInputScreenKt.sendEmailAgainButton(this.$navController, this.$viewModel, this.$response, this.$onBack, function0, companion, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
