/*
 * Callback run with a remote-config flag. It logs the flag and the fragment's authentication
 * result. When a result exists, it starts observing the shared view model's view state and passes
 * each state to a LoginStateMessageLambda.
 */
package login;

import app.logging2.AppLog;
import app.onboarding.viewmodel.UserJourneyViewModel;

import com.bratebex.network.features.login.AuthenticationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PsfCheckLambda implements Function1 {
    public final LoginFragment fragment;

    public PsfCheckLambda(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object remoteConfigInitialized) {
        AppLog.warn(":::: remoteConfigInitialized: " + (Boolean) remoteConfigInitialized, null);
        LoginFragment fragment = this.fragment;
        AppLog.warn("::: checkPsf - authResult: " + fragment.getAuthenticationResult(), null);

        AuthenticationResult authenticationResult = fragment.getAuthenticationResult();
        // With no authentication result nothing is observed, and the call only logs.
        if (authenticationResult != null) {
            LoginStateMessageLambda stateObserver = new LoginStateMessageLambda(fragment, authenticationResult);
            UserJourneyViewModel userJourneyViewModel = fragment.getSharedViewModel();
            // The observer is bound to the view lifecycle owner, and getViewLifecycleOwner throws
            // when the fragment has no view, so this must run while the view exists.
            userJourneyViewModel.getViewState().observe(fragment.getViewLifecycleOwner(), stateObserver::invoke);
        }
        return Unit.INSTANCE;
    }
}
