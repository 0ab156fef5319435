/*
 * Holds the outcome of a relogin as a StateFlow that RefreshLoginFragment collects. The fragment
 * passes the loader result into handleLoginResult, which processes it in a coroutine tied to this
 * view model.
 */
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

    /**
     * The fragment reacts to Success and Error, and it ignores Loading.
     */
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
     * Starts as Loading. Because StateFlow skips values equal to the current one, publishing an
     * identical Success or Error twice in a row reaches collectors only once.
     */
    val _stateFlow = MutableStateFlow<LoginState>(LoginState.Loading)
    val state = _stateFlow.asStateFlow()

    /**
     * Runs in viewModelScope, so the work survives recreation of the fragment's view and is
     * cancelled only when this view model is cleared.
     */
    fun handleLoginResult(
        result: ApiResponse<AuthenticationResult?, AuthenticationResponseError?>?,
        userJourneyViewModel: UserJourneyViewModel
    ) {
        // The session links, country and regulation are taken from a successful result before
        // the state is published (processReloginResult).
        viewModelScope.launch { processReloginResult(result, this@RefreshLoginViewModel) }
    }
}
