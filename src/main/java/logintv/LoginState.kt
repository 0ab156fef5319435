/*
 * Login progress states; Success and Error carry a message, and Error defaults to "Invalid code".
 */
package logintv

sealed class LoginState {
    data object Default : LoginState()
    data object Loading : LoginState()
    data class Success(val message: String) : LoginState()
    data class Error(val message: String = "Invalid code") : LoginState()
}
