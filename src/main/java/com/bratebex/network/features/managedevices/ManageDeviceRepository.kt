package com.bratebex.network.features.managedevices

import app.logging2.AppLog
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import auth.AccessTokenProvider
import network.NetworkResult
import java.io.IOException

/**
 * This class will take care of interacting with the remote data source.
 * Api calls run in coroutines on the io dispatcher.
 **/

class ManageDeviceRepository(
    private val manageDeviceRemoteDataSource: ManageDeviceRemoteDataSource,
    private val dispatcherProvider: AppDispatchers,
    private val accessTokenProvider: AccessTokenProvider
) {

    /** Returns MTG-AT <user access token>, or null when no token is saved */
    private fun getAuthenticationToken() = accessTokenProvider.getAccessToken()?.let { "MTG-AT  $it" }

    /** Logs the missing token; the call fails without a request */
    private fun missingToken(): NetworkResult.Error {
        AppLog.error("No auth token saved for manage device request", null)
        return NetworkResult.Error(IOException("No auth token saved for manage device request"))
    }

    /** Trigger request to get active devices list*/
    suspend fun getDeviceItems(activeDevicesUrl: String): NetworkResult<ManageDeviceResponse> =
        withContext(dispatcherProvider.io) {
            // The token is fetched anew on every request rather than cached, so each call uses
            // whatever the provider returns at that moment.
            val accessToken = getAuthenticationToken() ?: return@withContext missingToken()

            // This runs on the io dispatcher. withContext returns the result to the caller's
            // coroutine on the caller's own context.
            manageDeviceRemoteDataSource.requestActiveDevicesList(activeDevicesUrl, accessToken)
        }

    /** Triggers  request to logout all devices */
    suspend fun logoutAllDevices(logoutAllDevicesUrl: String) =
        withContext(dispatcherProvider.io) {
            val accessToken = getAuthenticationToken() ?: return@withContext missingToken()

            manageDeviceRemoteDataSource.requestLogoutAllDevices(logoutAllDevicesUrl, accessToken)
        }

    /** Triggers  request to logout device */
    suspend fun logoutDevice(logoutDeviceUrl: String, deviceId: String) =
        withContext(dispatcherProvider.io) {
            val accessToken = getAuthenticationToken() ?: return@withContext missingToken()

            manageDeviceRemoteDataSource.requestLogoutDevice(
                logoutDeviceUrl,
                accessToken,
                deviceId
            )
        }
}
