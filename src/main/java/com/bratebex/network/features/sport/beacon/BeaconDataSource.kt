/*
 * Sends a beacon request through the service and turns the HTTP response into a NetworkResult. A
 * successful status gives Success with the body. Any other status gives Error with an IOException
 * and the status code. The public method hands this work to safeApiCall, along with an error
 * message and the URL as extra data.
 */
package com.bratebex.network.features.sport.beacon

import java.io.IOException
import network.NetworkResult
import network.safeApiCall

class BeaconDataSource(private val beaconService: BeaconService) {

    private suspend fun requestBeaconData(requestBeaconDataUrl: String): NetworkResult<Any> {
        val apiResponse = beaconService.getBeaconData(requestBeaconDataUrl)

        return if (apiResponse.isSuccessful)
            NetworkResult.Success(apiResponse.body() as Any)
        else {
            // If there is no error body, the message falls back to the method name plus the HTTP
            // reason phrase.
            val errorMsg = apiResponse.errorBody()?.toString() ?: "requestBeaconData() ${apiResponse.message()}"
            NetworkResult.Error(
                exception = IOException(errorMsg),
                statusCode = apiResponse.code()
            )
        }
    }

    suspend fun getBeaconData(url: String): NetworkResult<Any> {
        return safeApiCall(
            apiCall = { requestBeaconData(url) },
            errorMessage = "Error getting requestBeaconData",
            extraData = mapOf("requestBeaconDataUrl" to url)
        )
    }
}
