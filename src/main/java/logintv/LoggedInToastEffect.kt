package logintv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import app.resources2.StringResources
import kotlinx.coroutines.delay

/**
 * After a successful login, this function resets the login state, navigates back and shows a toast message
 * after a 1000ms delay.
 */
internal suspend fun LoggedInToastEffect(
    viewModel: CodeLoginViewModel,
    onNavigateBack: () -> Unit,
    context: Context,
    state: State<LoginState>
) {
    // Does nothing unless the state is Success.
    if (state.value is LoginState.Success) {
        delay(1000L)
        // After this reset, a later call finds no Success and does nothing, so the toast shows
        // once.
        viewModel.loginState.value = LoginState.Default
        onNavigateBack()
        val codeLoginLoggedInTitle = StringResources.code_login_logged_in_title
        Toast.makeText(
            context,
            context.getString(codeLoginLoggedInTitle),
            Toast.LENGTH_LONG
        ).show()
    }
}
