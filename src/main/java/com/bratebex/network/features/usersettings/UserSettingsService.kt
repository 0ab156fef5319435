package com.bratebex.network.features.usersettings

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Url

/** One profile's settings resource; the url comes expanded from the settings link. */
interface UserSettingsService {
    @GET
    suspend fun getUserSettings(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
    ): Response<UserSettingsDto>

    /** Sends only the settings that changed; the reply holds them all. */
    @PATCH
    suspend fun updateUserSettings(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Body patch: UserSettingsPatch,
    ): Response<UserSettingsDto>
}
