/*
 * Declares the Retrofit household endpoints: status, registration, device code email and temporary
 * code verification. Each takes the full request URL at call time and the Authorization value from
 * the caller. Each returns the raw Response for the caller to interpret.
 */
package com.bratebex.network.features.household

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface HouseholdService {

    /**
     * Two Cache-Control entries go on every call so an HTTP cache neither reuses nor stores the
     * response.
     */
    @Headers("Cache-Control: no-cache", "Cache-Control: no-store")
    @GET
    suspend fun getHousehold(@Url url: String, @Header("Authorization") authToken: String): Response<HouseholdStatusResponse>

    @Headers("Cache-Control: no-cache", "Cache-Control: no-store")
    @PUT
    suspend fun registerHousehold(@Url url: String, @Header("Authorization") authToken: String): Response<EmailSuccessResponse>

    @Headers("Cache-Control: no-cache", "Cache-Control: no-store")
    @PUT
    suspend fun sendDeviceVerificationCodeEmail(@Url url: String, @Header("Authorization") authToken: String): Response<EmailSuccessResponse>

    @Headers("Cache-Control: no-cache", "Cache-Control: no-store")
    @PUT
    suspend fun verifyTemporaryCode(@Url url: String, @Body modal: TemporaryCodeInputRequestModal, @Header("Authorization") authToken: String): Response<TemporaryCodeSuccessResponse>
}
