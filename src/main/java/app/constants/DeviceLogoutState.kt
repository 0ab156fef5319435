/*
 * States of a single-device logout; both outcomes carry the device id so observers can tell which
 * device a result belongs to.
 */
package app.constants

import com.bratebex.network.features.managedevices.ManageDeviceLogoutResponseModal

sealed interface DeviceLogoutState {
    data object Loading : DeviceLogoutState
    data class Success(
        val deviceId: String,
        val deviceName: String,
        val logOutResponse: ManageDeviceLogoutResponseModal
    ) : DeviceLogoutState

    data class Failure(
        val deviceId: String,
        val exception: Exception,
        val statusCode: Int?
    ) : DeviceLogoutState
}
