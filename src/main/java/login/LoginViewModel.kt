/*
 * Runs a login and reports it through three LiveData streams. loginState switches to the running
 * state at once. Later, handleLoginResponse posts either the result on loginResult or a classified
 * AuthenticationError on loginError, and tracks an event for each outcome. The request runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dispatchers.AppDispatchers
import app.util2.Event
import app.logging2.AppLog
import app.executor.TrackingFacade
import app.gson.ApiResponse
import app.tracking2.TrackingMapper
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.VPUserData
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import kotlinx.coroutines.launch

class LoginViewModel(val dispatchers: AppDispatchers) : ViewModel() {

    val loginResult: MutableLiveData<Event<AuthenticationResult?>> = MutableLiveData<Event<AuthenticationResult?>>()
    val loginState: MutableLiveData<Event<LoginState>> = MutableLiveData<Event<LoginState>>()
    val loginError: MutableLiveData<Event<AuthenticationError>> = MutableLiveData<Event<AuthenticationError>>()

    /** Shows the traditional login as running, then posts the server's answer (see LoginCoroutine). */
    fun login(userName: String, password: String, urlTemplate: String) {
        // Set before the coroutine launches so observers show the running state first; setValue
        // requires the main thread.
        loginState.value = Event(LoginState.STATE_LOGIN_TRADITIONAL)
        viewModelScope.launch { LoginCoroutine(this@LoginViewModel, urlTemplate, userName, password)() }
    }

    companion object {

        private val TAG = Companion::class.java.simpleName

        /**
         * Uses setValue, so it must be called on the main thread. A success tracks and posts the
         * result, then returns before any failure handling.
         */
        fun handleLoginResponse(viewModel: LoginViewModel, response: ApiResponse<*, *>) {
            if (response.success()) {
                // Null data on success is allowed; tracking then skips the user-data update.
                val data = response.data as AuthenticationResult?
                trackLoginSuccess(data?.userData)
                viewModel.loginResult.value = Event(response.data as AuthenticationResult?)
                return
            }
            AppLog.warnTagged(TAG, "Login failed with status code '" + response.httpStatusCode)
            AppLog.warnTagged(TAG, "Error: " + response.apiError)
            // Example: an apiError with statusCode 429 (HTTP Too Many Requests) gives BRUTE_FORCE,
            // any other apiError gives GENERAL, and no apiError gives NO_RESPONSE.
            val authenticationErrorType: AuthenticationErrorType =
                if (response.apiError != null) {
                    val statusError = response.apiError as AuthenticationResponseError?
                    if (statusError != null && statusError.statusCode == 429) {
                        AuthenticationErrorType.BRUTE_FORCE
                    } else {
                        AuthenticationErrorType.GENERAL
                    }
                } else {
                    AuthenticationErrorType.NO_RESPONSE
                }
            val apiError = response.apiError as AuthenticationResponseError?
            val authenticationError = AuthenticationError(authenticationErrorType, apiError)

            val errorId: String
            val errorName: String
            var errorMessage: String? = null
            when (authenticationErrorType) {
                AuthenticationErrorType.GENERAL -> {
                    errorId = apiError?.let { it.code.toString() }
                        ?: VPTrackingErrorDto.ErrorIdType.LOGIN_ERROR_ID_UNKNOWN.type
                    errorName = apiError?.name ?: VPTrackingErrorDto.ErrorTitle.NO_TITLE.type
                    errorMessage = apiError?.message
                }
                AuthenticationErrorType.BRUTE_FORCE -> {
                    // Fixed tracking id and name; errorMessage stays null for this type.
                    errorId = "1429"
                    errorName = "Brute force protection"
                }
                else -> {
                    errorId = apiError?.let { it.code.toString() }
                        ?: VPTrackingErrorDto.ErrorIdType.LOGIN_ERROR_ID_UNKNOWN.type
                    errorName = apiError?.name ?: "No response from server"
                    errorMessage = apiError?.message
                }
            }

            val loginType = VPTrackingLoginDto.LoginType.BRATEBEX
            val serviceTypes = listOf(VPTrackingErrorDto.ErrorServiceType.LOGIN_SERVICE.type)
            val displayTypes = listOf(VPTrackingErrorDto.ErrorDisplayType.NO_CREATIVES.type)
            val errorDto = VPTrackingErrorDto(errorName, displayTypes, errorId, errorMessage, serviceTypes)
            // Tracked with the login service type and the no-creatives display type before
            // observers receive the error.
            TrackingFacade.trackLogin(VPTrackingEvent.LOGIN_ERROR, loginType, errorDto)
            viewModel.loginError.value = Event(authenticationError)
        }

        private fun trackLoginSuccess(userData: VPUserData?) {
            val loginType = VPTrackingLoginDto.LoginType.BRATEBEX
            // User data goes to tracking only when present; the success event is tracked either
            // way.
            if (userData != null) {
                TrackingFacade.updateUserData(TrackingMapper.buildLoginDto(userData, loginType))
            }
            TrackingFacade.trackLogin(VPTrackingEvent.LOGIN_SUCCESS, loginType, null)
        }
    }
}
