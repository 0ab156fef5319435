package household

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.bratebex.network.features.household.EmailResponseModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class NavigateAfterSendCoroutine(
    private val navController: NavHostController,
    private val emailFlow: StateFlow<EmailResponseModal>,
    private val emailErrorState: MutableState<Boolean>,
    private val countdownSeconds: MutableLongState,
) {
    suspend operator fun invoke() {
        // Suspends while the email flow is collected. A refused resend sets emailErrorState (the
        // e-mail error flag) through SetTrueAction, and each retry time received is written to
        // countdownSeconds.
        val showEmailError = SetTrueAction(emailErrorState)
        collectEmailFlow(
            navController = navController,
            emailFlow = emailFlow,
            setTrueAction = { showEmailError.invoke() },
            navigator = { seconds ->
                countdownSeconds.longValue = seconds
            }
        )
    }

    /** Starts the collection in [scope], for callers that are not suspending. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }
}
