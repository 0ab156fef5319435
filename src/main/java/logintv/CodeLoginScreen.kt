/*
 * Renders a code-login screen for TV with Jetpack Compose. CodeLoginScreen collects the view
 * model's login-state and code-input flows and passes their current values into the stateless
 * CodeLoginContent. Edits go back through CodeChangeHandler. CodeLoginContent stacks a title,
 * instructions, the code input and LoginStateMessage, which chooses a success text, an error text,
 * a spinner or nothing from the state. Each change of login state relaunches LoggedInToastEffect
 * with the onLoggedIn callback.
 */
package logintv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.resources2.StringResources
import app.lazy.ThemeLocals.LocalColorScheme

/**
 * Holds no state of its own: what it shows comes only from code and state, and edits leave only
 * through onCodeChange, so it can be driven without a view model.
 */
@Composable
fun CodeLoginContent(
    code: String,
    state: LoginState,
    modifier: Modifier,
    onCodeChange: (String) -> Unit,
) {
    // The caller's modifier comes first, then full width and 32dp padding; children are centered
    // and spaced 16dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = StringResources.settings_login_on_tv_title),
            color = LocalColorScheme.current.textAndIconsPrimary,
            style = MaterialTheme.typography.headlineMedium,
        )

        Text(
            text = stringResource(id = StringResources.code_login_instructions_text),
            color = LocalColorScheme.current.textAndIconsPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )

        // With the column's 16dp spacing on both sides, this puts 40dp between the instructions
        // and the input.
        Spacer(Modifier.height(8.dp))

        // Input is locked while a login is running or after it succeeded
        val isLoading = state is LoginState.Loading || state is LoginState.Success
        val enabled = !isLoading
        CodeInputLayout(
            enabled = enabled,
            code = code,
            modifier = Modifier.fillMaxWidth(),
            onCodeChange = onCodeChange,
        )

        // Sits below the input and reads the same state that sets enabled.
        LoginStateMessage(state)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CodeLoginScreen(
    viewModel: CodeLoginViewModel,
    modifier: Modifier,
    onLoggedIn: () -> Unit,
) {
    // collectAsState makes the screen recompose on every emission; the State holder is kept so its
    // latest value can be read later.
    val state = viewModel.loginStateFlow.collectAsState()
    val codeInput = viewModel.codeInputFlow.collectAsState()
    val context = LocalContext.current

    CodeLoginContent(
        code = codeInput.value,
        state = state.value,
        modifier = modifier
            .semantics {
                // Lets UI test tools outside Compose see testTag values such as CodeLoginTag's as
                // resource ids for nodes under this one.
                testTagsAsResourceId = true
            },
        onCodeChange = CodeChangeHandler(viewModel),
    )

    // Keyed on state.value, so each new login state cancels the running effect and starts a fresh
    // one, while an equal value does not restart it.
    LaunchedEffect(state.value) {
        // Gets the State holder rather than a snapshot, so it can read the newest state while it
        // runs.
        LoggedInToastEffect(
            viewModel = viewModel,
            onNavigateBack = onLoggedIn,
            context = context,
            state = state,
        )
    }
}

@Composable
fun LoginStateMessage(state: LoginState) {
    // The 32dp minimum height matches the spinner size, so switching between states does not shift
    // the layout above.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The sealed class makes this when exhaustive, so adding a LoginState forces a branch
        // here.
        when (state) {
            is LoginState.Success -> {
                Text(
                    text = stringResource(id = StringResources.code_login_logged_in_title),
                    modifier = Modifier.testTag(CodeLoginTag.SUCCESS.tag),
                    color = LocalColorScheme.current.textAndIconsPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            is LoginState.Error -> {
                Text(
                    text = stringResource(id = StringResources.code_login_wrong_code_text),
                    modifier = Modifier.testTag(CodeLoginTag.ERROR.tag),
                    color = LocalColorScheme.current.accentBratebexMagenta,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            is LoginState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .testTag(CodeLoginTag.LOADING.tag),
                )
            }

            // Default draws nothing, and the Box keeps its 32dp space.
            LoginState.Default -> Unit
        }
    }
}
