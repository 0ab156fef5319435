package household;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler: runs both callbacks, clears the e-mail error flag, then starts
 * NavigateAfterSendCoroutine on scope.
 */
public final class ConfirmClickAction implements Function0 {
    public final MutableLongState timeToResendState;
    public final MutableState showEmailErrorState;
    public final NavHostController navController;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.flow.StateFlow emailFlow;
    public final Function0 onSendEmailAgainClick;
    public final Function0 onErrorClear;

    public ConfirmClickAction(Function0 onSendEmailAgainClick, Function0 onErrorClear, kotlinx.coroutines.CoroutineScope scope, MutableState showEmailErrorState, NavHostController navController, kotlinx.coroutines.flow.StateFlow emailFlow, MutableLongState timeToResendState) {
        this.onSendEmailAgainClick = onSendEmailAgainClick;
        this.onErrorClear = onErrorClear;
        this.scope = scope;
        this.showEmailErrorState = showEmailErrorState;
        this.navController = navController;
        this.emailFlow = emailFlow;
        this.timeToResendState = timeToResendState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // onSendEmailAgainClick always runs before onErrorClear; an exception in either skips the
        // error flag reset and the launch.
        this.onSendEmailAgainClick.invoke();
        this.onErrorClear.invoke();
        // The error flag is cleared before the coroutine is created, so the coroutine starts with
        // the flag already false.
        showEmailErrorState.setValue(Boolean.FALSE);
        // The coroutine gets the error flag and resend-time state holders so it can update them
        // itself.
        NavigateAfterSendCoroutine navigateAfterSendCoroutine = new NavigateAfterSendCoroutine(navController, emailFlow, showEmailErrorState, timeToResendState);
        navigateAfterSendCoroutine.launchIn(this.scope);
        return Unit.INSTANCE;
    }
}
