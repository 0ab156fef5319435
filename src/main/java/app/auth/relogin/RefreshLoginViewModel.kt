package app.auth.relogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.VPUserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.gson.ApiResponse
import app.onboarding.viewmodel.UserJourneyViewModel

class RefreshLoginViewModel : ViewModel() {

    sealed class LoginState {
        data object Loading : LoginState()

        data class Success(
            val data: VPUserData? = null,
        ) : LoginState()

        data class Error(
            val error: AuthenticationResponseError? = null
        ) : LoginState()
    }

    /**
     * Starts as Loading until the first result is handled.
     */
    val _stateFlow = MutableStateFlow<LoginState>(LoginState.Loading)
    val state = _stateFlow.asStateFlow()

    fun handleLoginResult(
        result: ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?,
        userJourneyViewModel: UserJourneyViewModel
    ) {
        viewModelScope.launch {
            val userData = result?.data?.userData
            // Success only when user data is present; otherwise Error, whose error is null when
            // the result itself is null.
            _stateFlow.value = if (userData != null) LoginState.Success(userData) else LoginState.Error(result?.apiError)
        }
    }
}
