/*
 * Runs the settings GET and PATCH requests of UserSettingsService, each inside a safeApiCall
 * block, and turns each reply into a NetworkResult through toResult. The update first builds the
 * patch from the current and new settings with UserSettingsPatchCreator, within the same block.
 * Successful bodies are mapped to UserSettings by UserSettingsMapper.
 */
package com.bratebex.network.features.usersettings

import network.NetworkResult
import network.safeApiCall
import retrofit2.Response
import java.io.IOException

/**
 * Each call runs one request through safeApiCall with the token under the MTG-AT scheme; a reply
 * that is no success becomes an Error with its HTTP code.
 */
class UserSettingsRemoteDataSourceImpl(
    private val userSettingsService: UserSettingsService,
    private val userSettingsMapper: UserSettingsMapper,
    private val userSettingsPatchCreator: UserSettingsPatchCreator,
) {
    /**
     * The url goes both into the error message and into the map given to safeApiCall.
     */
    suspend fun getUserSettings(url: String, accessToken: String): NetworkResult<UserSettings> = safeApiCall(
        { toResult(userSettingsService.getUserSettings(url, "MTG-AT $accessToken")) },
        "Error getting user settings, url:$url",
        mapOf("url" to url)
    )

    suspend fun updateUserSettings(
        url: String,
        accessToken: String,
        input: Pair<UserSettings, UserSettings>,
    ): NetworkResult<UserSettings> = safeApiCall(
        {
            // The pair is passed in its order, current settings first and new settings second, as
            // the repository interface states.
            val patch = userSettingsPatchCreator.create(input.first, input.second)
            toResult(userSettingsService.updateUserSettings(url, "MTG-AT $accessToken", patch))
        },
        "Error updating user settings, url:$url",
        mapOf("url" to url)
    )

    private fun toResult(response: Response<UserSettingsDto>): NetworkResult<UserSettings> {
        val body = response.body()
        // A success status with a null body also becomes an Error, since there is nothing to map.
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(userSettingsMapper.map(body))
        } else {
            // Carries response.code(): a 404 reply gives an Error with 404, and a 2xx reply
            // without a body keeps its 2xx code.
            NetworkResult.Error(IOException("${response.errorBody()}"), response.code())
        }
    }
}
