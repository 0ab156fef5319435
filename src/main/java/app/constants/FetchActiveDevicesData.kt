/*
 * Fetches a user's devices on viewModelScope, maps a success through the mapper, and writes the
 * outcome into the active devices flow; Loading is not set first, so a repeat call keeps the
 * previous state until it ends.
 */
package app.constants

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import network.NetworkResult

fun ManageDevicesViewModel.fetchActiveDevicesData(userId: String) {
    viewModelScope.launch {
        try {
            when (val response = repository.getDeviceItems(userId)) {
                is NetworkResult.Success -> {
                    val model = mapper.toManageDeviceUIModel(response.data)
                    _activeDevicesFlow.value = ActiveDevicesState.Success(model)
                }
                is NetworkResult.Error -> {
                    _activeDevicesFlow.value =
                        ActiveDevicesState.Failure(response.exception, response.statusCode)
                }
            }
        } catch (e: Exception) {
            // Thrown exceptions, including ones from mapping, also become Failure, with no status
            // code.
            _activeDevicesFlow.value = ActiveDevicesState.Failure(e, null)
        }
    }
}
