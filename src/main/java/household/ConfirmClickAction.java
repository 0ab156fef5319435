package household;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler: runs both callbacks, clears the loading flag, then starts
 * NavigateAfterSendCoroutine on $scope.
 */
public final class ConfirmClickAction implements Function0 {
    public final MutableLongState $lastClickTime$delegate;
    public final MutableState $loading$delegate;
    public final NavHostController $navController;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final kotlinx.coroutines.flow.StateFlow $viewModel;
    public final Function0 $onFirst;
    public final Function0 $onSecond;

    public ConfirmClickAction(Function0 function0, Function0 function02, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, NavHostController navHostController, kotlinx.coroutines.flow.StateFlow emailFlow, MutableLongState mutableLongState) {
        this.$onFirst = function0;
        this.$onSecond = function02;
        this.$scope = coroutineScope;
        this.$loading$delegate = mutableState;
        this.$navController = navHostController;
        this.$viewModel = emailFlow;
        this.$lastClickTime$delegate = mutableLongState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // $onFirst always runs before $onSecond; an exception in either skips the loading reset
        // and the launch.
        this.$onFirst.invoke();
        this.$onSecond.invoke();
        Boolean valueOf = Boolean.FALSE;
        MutableState mutableState = this.$loading$delegate;
        // Loading is cleared before the coroutine is created, so the coroutine starts with the
        // flag already false.
        mutableState.setValue(valueOf);
        MutableLongState mutableLongState = this.$lastClickTime$delegate;
        NavHostController navHostController = this.$navController;
        kotlinx.coroutines.flow.StateFlow emailFlow = this.$viewModel;
        // The coroutine gets the loading and last-click state holders so it can update them
        // itself.
        NavigateAfterSendCoroutine navigateAfterSendCoroutine = new NavigateAfterSendCoroutine(navHostController, emailFlow, mutableState, mutableLongState);
        navigateAfterSendCoroutine.launchIn(this.$scope);
        return Unit.INSTANCE;
    }
}
