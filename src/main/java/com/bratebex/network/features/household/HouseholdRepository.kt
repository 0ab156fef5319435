/*
 * Runs household requests to the remote data source on the IO dispatcher, each with an
 * authorization value built from the current access token. Every public method takes the same
 * path. If no token exists, it logs and returns an error result without calling the data source.
 * Otherwise it passes the URL (plus a request body for code verification) and the header value to
 * the data source and returns that NetworkResult unchanged.
 */
package com.bratebex.network.features.household

import auth.AccessTokenProvider
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import app.logging2.AppLog
import network.NetworkResult
import java.io.IOException

class HouseholdRepository(
    private val householdRemoteDataSource: HouseholdRemoteDataSource,
    private val dispatcherProvider: AppDispatchers,
    private val accessTokenProvider: AccessTokenProvider,
) {

    /**
     * Read from the provider on every call rather than stored, so each request carries the token
     * current at that moment. A missing token gives null, and the call fails without a request.
     */
    private fun getAuthenticationToken(): String? {
        // A fixed prefix goes in front of the raw token, and a null token stays null through
        // ?.let.
        return accessTokenProvider.getAccessToken()?.let { "MTG-AT  $it" }
    }

    private fun missingToken(): NetworkResult.Error {
        AppLog.error("No auth token saved for household request", null)
        return NetworkResult.Error(IOException("No auth token saved for household request"))
    }
    suspend fun getHousehold(householdUrl: String): NetworkResult<HouseholdStatusResponse> = withContext(dispatcherProvider.io) {
        // The elvis return leaves the withContext block early, so the data source is never called
        // without a header value.
        return@withContext householdRemoteDataSource.getHouseholdData(householdUrl, getAuthenticationToken() ?: return@withContext missingToken())
    }

    suspend fun getHouseholdVerificationEmail(emailUrl: String): NetworkResult<EmailSuccessResponse> = withContext(dispatcherProvider.io) {
        return@withContext householdRemoteDataSource.registerHousehold(emailUrl, getAuthenticationToken() ?: return@withContext missingToken())
    }

    suspend fun getTemporaryCodeVerificationEmail(temporaryCodeEmailUrl: String): NetworkResult<EmailSuccessResponse> = withContext(dispatcherProvider.io) {
        return@withContext householdRemoteDataSource.getTemporaryCodeEmailForVerification(temporaryCodeEmailUrl, getAuthenticationToken() ?: return@withContext missingToken())
    }

    suspend fun sendTemporaryCodeForVerification(temporaryCodeEmailUrl: String, temporaryCodeRequestModal: TemporaryCodeInputRequestModal): NetworkResult<TemporaryCodeSuccessResponse> = withContext(dispatcherProvider.io) {
        return@withContext householdRemoteDataSource.sendTemporaryCodeForVerification(temporaryCodeEmailUrl, temporaryCodeRequestModal, getAuthenticationToken() ?: return@withContext missingToken())
    }
}
