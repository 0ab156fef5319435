/*
 * Runs a user-entered login from start to finish: it records a login-start tracking event,
 * performs the login request on the view model's IO dispatcher, and passes the result to
 * LoginViewModel.handleLoginResponse. Any exception from these steps is logged and turned into a
 * general authentication error on loginError.
 */
package login

import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.tracking.dto.VPTrackingLoginDto
import app.util2.Event
import kotlinx.coroutines.withContext
import app.logging2.AppLog
import app.tracking2.TrackingEvents

/**
 * Processes login
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val urlTemplate: String,
    private val userName: String,
    private val password: String
) {
    suspend operator fun invoke() {
        viewModel.loginState.apply {
            try {
                TrackingEvents.trackLoginStart(
                    VPTrackingLoginDto.LoginType.BRATEBEX,
                    VPTrackingLoginDto.LoginMethod.USER_INPUT
                )
                withContext(viewModel.dispatchers.io) {
                    LoginRequestCoroutine(urlTemplate, userName, password)()
                }.let { LoginViewModel.handleLoginResponse(viewModel, it) }
            } catch (e: Exception) {
                AppLog.error("while logging in", e)
                viewModel.loginError.value = Event(
                    AuthenticationError(
                        AuthenticationErrorType.GENERAL,
                        AuthenticationResponseError(0)
                    )
                )
            } finally {
                // Runs on success and failure alike, so loginState returns to idle after each
                // attempt.
                value = Event(LoginState.STATE_LOGIN_IDLE)
            }
        }
    }
}
