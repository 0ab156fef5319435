/*
 * Asks the view model's repository for encrypted user data and posts a success, wrapped in an
 * Event, to the view model's LiveData. An error is only logged and leaves the LiveData unchanged.
 */
package pelvalio

import app.logging2.AppLog
import app.util2.Event
import network.NetworkResult

suspend fun fetchPelvaLioData(viewModel: PelvaLioViewModel, userId: String, encryptionKey: String) {
    when (val serviceResponse = viewModel.repository.getEncryptedUserData(userId, encryptionKey)) {
        is NetworkResult.Success -> {
            viewModel.encryptedUserData.postValue(Event(serviceResponse.data))
        }
        is NetworkResult.Error -> {
            AppLog.error("Error getting PelvaLioData: $serviceResponse", null)
            AppLog.logThrowable(serviceResponse.exception)
        }
    }
}
