/*
 * Moves the remote fetch onto the io dispatcher from AppDispatchers through withContext. The
 * caller suspends until the request completes there and receives the data source's NetworkResult
 * unchanged.
 */
package com.bratebex.network.features.pelvalio

import com.bratebex.network.features.login.EncryptedUserData
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import network.NetworkResult

class PelvaLioRepository(
    private val pelvaLioRemoteDataSource: PelvaLioRemoteDataSource,
    private val dispatcherProvider: AppDispatchers,
) {
    suspend fun getEncryptedUserData(
        encryptedCredentialsUrl: String,
        userId: String,
    ): NetworkResult<EncryptedUserData> {
        return withContext(dispatcherProvider.io) {
            pelvaLioRemoteDataSource.getEncryptedUserData(
                encryptedCredentialsUrl = encryptedCredentialsUrl,
                userId = userId
            )
        }
    }
}
