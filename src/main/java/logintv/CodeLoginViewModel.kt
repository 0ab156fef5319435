/*
 * Logs in with an entered code. One collector watches the code and, once it reaches four
 * characters, calls the repository and publishes Loading, then Success with the device name or
 * Error. A second collector clears the code whenever the state is Default or Error. As a result,
 * both the initial state and every failure leave an empty input for the next try.
 */
package logintv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratebex.network.features.login.LoginRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.NetworkResult

class CodeLoginViewModel(
    private val repository: LoginRepository,
) : ViewModel() {
    val loginState = MutableStateFlow<LoginState>(LoginState.Default)
    val loginStateFlow: StateFlow<LoginState> = loginState.asStateFlow()
    val codeInput = MutableStateFlow("")
    val codeInputFlow: StateFlow<String> = codeInput.asStateFlow()

    init {
        viewModelScope.launch {
            codeInput.collect { input ->
                // A complete four-character code starts the login
                if (input.length == 4) {
                    viewModelScope.launch {
                        loginState.value = LoginState.Loading
                        // Reads the current value at request time; a missing device name becomes
                        // an empty string.
                        val result = repository.codeLogin(codeInput.value)
                        when (result) {
                            is NetworkResult.Success -> {
                                loginState.value = LoginState.Success(result.data.deviceName.orEmpty())
                            }
                            is NetworkResult.Error -> {
                                loginState.value = LoginState.Error()
                            }
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            loginState.collect { state ->
                if (state is LoginState.Default || state is LoginState.Error) {
                    codeInput.value = ""
                }
            }
        }
    }
}
