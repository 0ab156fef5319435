package household

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class NavigateAfterSendCoroutine(
    private val navController: NavHostController,
    private val scope: bn.j1_2,
    private val isSending: MutableState<Boolean>,
    private val countdownSeconds: MutableLongState,
) {
    suspend operator fun invoke() {
        // Suspends while the email flow is collected. isSending is reset through ListScrollUtils,
        // and each value received is written to countdownSeconds.
        collectEmailFlow(
            navController = navController,
            scope = scope,
            resetSendingState = ListScrollUtils(isSending = isSending),
            setCountdown = { seconds ->
                countdownSeconds.longValue = seconds
            }
        )
    }
}
