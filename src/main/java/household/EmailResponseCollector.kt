/*
 * Turns each emitted e-mail request state into a UI effect. A success reports the next allowed
 * send time, and some error codes either report the retry limit or navigate to the error route.
 * Loading and idle states do nothing.
 */
package household

import androidx.navigation.NavHostController
import com.bratebex.network.features.household.EmailResponseModal
import kotlinx.coroutines.flow.FlowCollector

class EmailResponseCollector<T>(
    private val onRetryTime: (Long) -> Unit,
    private val onRetryLimitReached: () -> Unit,
    private val navController: NavHostController,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every emitted value is an EmailResponseModal; any other type throws
        // ClassCastException.
        when (val result = value as EmailResponseModal) {
            is EmailResponseModal.Loading -> {}

            is EmailResponseModal.SuccessResponse -> {
                val sendAnotherEmailAt = result.successData.embedded.nextEmailSendRetryTime
                onRetryTime(sendAnotherEmailAt)
            }

            is EmailResponseModal.ErrorResponse -> {
                // Error codes other than 9105, 9110 and 9111 fall through and are ignored.
                when (result.errorCode) {
                    9105,
                    9110 -> {
                        onRetryLimitReached()
                    }

                    9111 -> {
                        // Builds the concrete route TemporaryCodeErrorScreen/EMAIL_NOT_SENT,
                        // filling the errorType argument that the error destination's route
                        // pattern declares.
                        val error = "TemporaryCodeErrorScreen/{errorType}".replace("{errorType}", "EMAIL_NOT_SENT")
                        navController.navigate(error)
                    }
                }
            }

            EmailResponseModal.Idle -> {
                // Idle state - do nothing
            }
        }
    }
}
