/*
 * Wraps three device-management calls of ManageDevicesService in NetworkResult values. Each public
 * request method passes its private counterpart to safeApiCall as an unevaluated lambda, along
 * with an error message and a map holding the URL. The private method makes the service call and
 * turns the response into Success or Error. The class holds no state beyond the service.
 */
package com.bratebex.network.features.managedevices

import network.NetworkResult
import network.safeApiCall
import java.io.IOException

class ManageDeviceRemoteDataSource(
    private val manageDevicesService: ManageDevicesService
) {

    private suspend fun getActiveDevicesList(
        activeDevicesUrl: String,
        accessToken: String
    ): NetworkResult<ManageDeviceResponse> =
        manageDevicesService
            .getActiveDevices(activeDevicesUrl, accessToken)
            .run {
                // A success status alone is not enough: a response with a null body also goes to
                // Error. For example, a 200 with no body yields Error with code 200.
                if (isSuccessful && body() != null) {
                    // body() is read again here, and requireNotNull narrows it to a non-null type
                    // for Success.
                    NetworkResult.Success(requireNotNull(body()))
                } else {
                    // The exception message is the error body text, or null when there is none.
                    // code() keeps the HTTP status for the caller.
                    NetworkResult.Error(
                        IOException(errorBody()?.string()),
                        code()
                    )
                }
            }

    private suspend fun logoutAllDevices(
        logoutAllDeviceUrl: String,
        accessToken: String
    ): NetworkResult<Unit> =
        manageDevicesService
            .logoutAllDevices(logoutAllDeviceUrl, accessToken)
            .run {
                if (isSuccessful && body() != null) {
                    NetworkResult.Success(requireNotNull(body()))
                } else {
                    NetworkResult.Error(
                        IOException(errorBody()?.string()),
                        code()
                    )
                }
            }

    private suspend fun logoutDevice(
        logoutDeviceUrl: String,
        accessToken: String,
        deviceId: String
    ): NetworkResult<ManageDeviceLogoutResponseModal> =
        manageDevicesService
            .logoutDevice(logoutDeviceUrl, accessToken, LogoutDeviceRequest(deviceId))
            .run {
                if (isSuccessful && body() != null) {
                    NetworkResult.Success(requireNotNull(body()))
                } else {
                    NetworkResult.Error(
                        IOException(errorBody()?.string()),
                        code()
                    )
                }
            }

    suspend fun requestActiveDevicesList(
        activeDevicesUrl: String,
        accessToken: String
    ): NetworkResult<ManageDeviceResponse> {
        // The call is handed over as a lambda, so it starts only when safeApiCall invokes it.
        return safeApiCall(
            { getActiveDevicesList(activeDevicesUrl, accessToken) },
            "Error getting active devices",
            mapOf("activeDevicesUrl" to activeDevicesUrl)
        )
    }

    suspend fun requestLogoutAllDevices(
        logoutAllDeviceUrl: String,
        accessToken: String
    ): NetworkResult<Unit> {
        return safeApiCall(
            { logoutAllDevices(logoutAllDeviceUrl, accessToken) },
            "Error logging out all devices",
            mapOf("logoutAllDeviceUrl" to logoutAllDeviceUrl)
        )
    }

    suspend fun requestLogoutDevice(
        logoutDeviceUrl: String,
        accessToken: String,
        deviceId: String
    ): NetworkResult<ManageDeviceLogoutResponseModal> {
        return safeApiCall(
            { logoutDevice(logoutDeviceUrl, accessToken, deviceId) },
            "Error logging out device",
            mapOf("logoutAllDeviceUrl" to logoutDeviceUrl)
        )
    }

}
