package com.bratebex.network.features.onboarding.data

import com.bratebex.network.features.onboarding.model.SelectedTitles
import com.bratebex.network.features.onboarding.model.SignupTitles
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The post-signup titles resource; every url comes expanded from the journey service links, and the
 * token is the user's authorization header value.
 */
interface PostSignupService {
    @GET
    suspend fun getSignupTitles(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
    ): Response<SignupTitles>

    @POST
    suspend fun saveSelectedTitles(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Body request: SelectedTitles,
    ): Response<Unit>
}
