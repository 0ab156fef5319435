/*
 * Observer callback that turns a ViewState into a login result for the fragment. Eligible passes
 * true, Loading is ignored, and any other state passes false, always with the stored
 * AuthenticationResult.
 */
package login;

import com.bratebex.network.features.login.AuthenticationResult;
import com.bratebex.network.features.onboarding.model.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginStateMessageLambda implements Function1 {
    public final LoginFragment fragment;
    public final AuthenticationResult authResult;

    public LoginStateMessageLambda(LoginFragment fragment, AuthenticationResult authResult) {
        this.fragment = fragment;
        this.authResult = authResult;
    }

    @Override
    public final Object invoke(Object state) {
        ViewState viewState = (ViewState) state;

        // Each non-Loading state passed in triggers its own call, so repeated states call
        // handleSuccessResult again.
        if (viewState instanceof ViewState.Eligible) {
            fragment.handleSuccessResult(this.authResult, true);
        } else if (!(viewState instanceof ViewState.Loading)) {
            fragment.handleSuccessResult(this.authResult, false);
        }
        return Unit.INSTANCE;
    }

}
