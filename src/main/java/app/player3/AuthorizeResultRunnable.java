/*
 * Turns an authorization ApiResponse into the next step for a relogin loader. Success restarts
 * authorization on the fragment. A null response, or a failure without an API error, delivers an
 * empty VPAuthorizationResponseError. An API error is mapped to a login error, which either ends
 * the user session or is delivered with its code.
 */
package app.player3;

import androidx.fragment.app.FragmentActivity;

import app.authentication.error.AuthenticationErrorMapper;
import app.gson.ApiResponse;
import app.profile5.UserSession;
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError;
import com.bratebex.android.vc2.player.AuthorizeFragment;
import com.bratebex.network.features.login.AuthenticationResponseError;
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError;

public final class AuthorizeResultRunnable implements Runnable {
    public final AuthorizeFragment.ReloginLoaderCallbacks listener;
    public final ApiResponse response;

    public AuthorizeResultRunnable(AuthorizeFragment.ReloginLoaderCallbacks listener, ApiResponse apiResponse) {
        this.listener = listener;
        this.response = apiResponse;
    }

    @Override
    public final void run() {
        ApiResponse apiResponse = this.response;
        if (apiResponse == null) {
            listener.deliverError(new VPAuthorizationResponseError());
        } else if (apiResponse.success()) {
            listener.getAuthorizeFragment().startAuthorization();
        } else if (apiResponse.getApiError() != null) {
            // requireActivity throws if the fragment is no longer attached when this runs.
            FragmentActivity activity = listener.getAuthorizeFragment().requireActivity();
            AuthenticationResponseError apiError = (AuthenticationResponseError) apiResponse.getApiError();
            Integer code = apiError != null ? Integer.valueOf(apiError.getCode()) : null;
            // The mapper gets a new error built from the code alone, not the original error
            // object.
            VPAuthenticationError loginError = AuthenticationErrorMapper.createLoginError(activity, new AuthenticationResponseError(code.intValue()));
            // Credentials and brute-force errors end the session instead of being reported, and
            // the logout reason text says which one. With no UserSession instance nothing happens
            // and no error is delivered.
            if (loginError.isCredentialsError() || loginError.isBruteForceError()) {
                UserSession userSession = UserSession.instance;
                if (userSession != null) {
                    userSession.forceLogout(loginError.isCredentialsError() ? "Credentials error in VPAuthorizeFragment" : "Brute-force error in VPAuthorizeFragment");
                    return;
                }
                return;
            }
            // Other login errors are reported as a new response error that carries only the mapped
            // login error's code.
            VPAuthorizationResponseError error = new VPAuthorizationResponseError();
            error.setCode(loginError.code);
            listener.deliverError(error);
        } else {
            listener.deliverError(new VPAuthorizationResponseError());
        }
    }
}
