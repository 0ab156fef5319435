/*
 * Fetches encrypted user data from a URI template. The public getEncryptedUserData runs the
 * private call inside safeApiCall. The private call fills the template's userId, calls the service
 * and returns Success only for an HTTP success with a non-null body; any other response becomes an
 * Error.
 */
package com.bratebex.network.features.pelvalio

import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.EncryptedUserData
import network.NetworkResult
import network.safeApiCall
import java.io.IOException

class PelvaLioRemoteDataSource(
    private val pelvaLioService: PelvaLioService,
) {

    private suspend fun getEncryptedUserDataCall(
        encryptedCredentialsUrl: String,
        userId: String,
    ): NetworkResult<EncryptedUserData> {
        // The template is expanded with userId, so "/users/{userId}/data" with "42" becomes
        // "/users/42/data".
        val url = UriTemplate.fromTemplate(encryptedCredentialsUrl)
            .set("userId", userId)
            .expand()

        val encryptedDataResponse = pelvaLioService.getEncryptedUserData(url)
        if (encryptedDataResponse.isSuccessful) {
            encryptedDataResponse.body()?.let {
                return NetworkResult.Success(it)
            }
        }
        // This is also reached on a 2xx with a null body, where the error body is absent and the
        // exception message is null.
        return NetworkResult.Error(
            IOException(encryptedDataResponse.errorBody()?.string()),
            encryptedDataResponse.code()
        )
    }

    suspend fun getEncryptedUserData(
        encryptedCredentialsUrl: String,
        userId: String,
    ): NetworkResult<EncryptedUserData> {
        return safeApiCall(
            apiCall = {
                getEncryptedUserDataCall(
                    encryptedCredentialsUrl = encryptedCredentialsUrl,
                    userId = userId
                )
            },
            errorMessage = "Error getting encrypted data",
            extraData = emptyMap()
        )
    }
}
