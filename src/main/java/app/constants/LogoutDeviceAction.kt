/*
 * Logs one device out for a user on viewModelScope and writes the result into the single-device
 * logout flow, tagging every outcome with the device id.
 */
package app.constants

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import network.NetworkResult

/**
 * deviceName is not sent to the repository; it is only echoed into Success for display.
 */
fun ManageDevicesViewModel.logoutDevice(
    userId: String,
    deviceId: String,
    deviceName: String
) {
    viewModelScope.launch {
        try {
            when (val response = repository.logoutDevice(userId, deviceId)) {
                is NetworkResult.Success -> {
                    _logoutDeviceFlow.value =
                        DeviceLogoutState.Success(deviceId, deviceName, response.data)
                }
                is NetworkResult.Error -> {
                    _logoutDeviceFlow.value =
                        DeviceLogoutState.Failure(deviceId, response.exception, response.statusCode)
                }
            }
        } catch (e: Exception) {
            _logoutDeviceFlow.value = DeviceLogoutState.Failure(deviceId, e, null)
        }
    }
}
