/*
 * Asks the repository to log the user out of all devices on viewModelScope and writes Success, the
 * returned error with its status, or a caught exception into the logout-all flow.
 */
package app.constants

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import network.NetworkResult

fun ManageDevicesViewModel.logoutAllDevices(userId: String) {
    viewModelScope.launch {
        try {
            when (val response = repository.logoutAllDevices(userId)) {
                is NetworkResult.Success -> {
                    _logoutAllFlow.value = LogOutState.Success(response.data)
                }
                is NetworkResult.Error -> {
                    _logoutAllFlow.value =
                        LogOutState.Failure(response.exception, response.statusCode)
                }
            }
        } catch (e: Exception) {
            // A null status code marks a thrown exception rather than a returned error.
            _logoutAllFlow.value = LogOutState.Failure(e, null)
        }
    }
}
