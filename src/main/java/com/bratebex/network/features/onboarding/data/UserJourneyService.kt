/*
 * Retrofit declarations for reading, resetting and advancing journeys. All three take a full url
 * and the Authorization header, and return the raw Response so callers check status and body
 * themselves.
 */
package com.bratebex.network.features.onboarding.data

import com.bratebex.network.features.onboarding.model.UserJourneyProgressRequest
import com.bratebex.network.features.onboarding.model.UserJourneyProgressResponse
import com.bratebex.network.features.onboarding.model.UserJourneyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The user-journey resource; every url comes expanded from the onboarding links, and the
 * token is the user's authorization header value.
 */
interface UserJourneyService {
    @GET
    suspend fun getUserJourney(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
    ): Response<UserJourneyResponse>

    /**
     * The reset sends no request body.
     */
    @POST
    suspend fun resetUserJourney(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
    ): Response<UserJourneyProgressResponse>

    /**
     * Only the progress update sends a body, a UserJourneyProgressRequest serialized by the
     * injected Retrofit's converter.
     */
    @POST
    suspend fun updateUserJourney(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Body request: UserJourneyProgressRequest,
    ): Response<UserJourneyProgressResponse>
}
