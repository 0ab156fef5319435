/*
 * Sends a household's temporary code through the view model's repository and reports progress on
 * verificationEventsFlow. It emits Loading first, then one success or error event depending on the
 * NetworkResult. On success it also records VERIFIED in VerificationStatusStore. Any exception is
 * logged and not rethrown.
 */
package household

import com.bratebex.network.features.household.TemporaryCodeInputRequestModal
import com.bratebex.network.features.household.TemporaryCodeResponseModal
import app.logging2.AppLog
import network.NetworkResult

class SendTemporaryCodeCoroutine(
    val householdId: String,
    val viewModel: HouseholdViewModel,
    val inputRequest: TemporaryCodeInputRequestModal
) {
    suspend fun run() {
        try {
            // Loading is emitted before the request starts, so collectors can show progress while
            // the call is in flight.
            viewModel.verificationEventsFlow.emit(TemporaryCodeResponseModal.Loading)
            when (val response = viewModel.repository.sendTemporaryCodeForVerification(householdId, inputRequest)) {
                is NetworkResult.Success -> {
                    // The stored status is set before the success event is emitted, so anything
                    // reacting to that event already sees VERIFIED.
                    VerificationStatusStore.setStatus(VerificationStatus.VERIFIED, false, 0)
                    viewModel.verificationEventsFlow.emit(TemporaryCodeResponseModal.SuccessResponse(response.data))
                }
                is NetworkResult.Error -> {
                    // On failure the stored status is left as it was, and the event carries the
                    // status code, the error code and the exception message, which may be null.
                    viewModel.verificationEventsFlow.emit(
                        TemporaryCodeResponseModal.ErrorResponse(
                            response.statusCode,
                            response.errorCode,
                            response.exception.message
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions stop here instead of escaping the launched coroutine, and in this path no
            // error event follows the Loading event.
            AppLog.error("Temporary code verification failed", e)
        }
    }
}
