/*
 * Retrofit GET whose complete target URL is supplied on each call through @Url, returning the raw
 * Response.
 */
package com.bratebex.network.features.pelvalio

import com.bratebex.network.features.login.EncryptedUserData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface PelvaLioService {

    @GET
    suspend fun getEncryptedUserData(@Url encryptedCredentialsUrl: String): Response<EncryptedUserData>
}
