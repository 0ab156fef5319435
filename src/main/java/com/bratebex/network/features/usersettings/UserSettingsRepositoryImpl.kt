/*
 * Implements UserSettingsRepository by passing each call, with its arguments unchanged, to
 * UserSettingsRemoteDataSourceImpl. There is no caching or extra handling, so every result and
 * error comes straight from the data source.
 */
package com.bratebex.network.features.usersettings

import network.NetworkResult

class UserSettingsRepositoryImpl(
    private val userSettingsRemoteDataSource: UserSettingsRemoteDataSourceImpl,
) : UserSettingsRepository {
    override suspend fun getUserSettings(url: String, accessToken: String): NetworkResult<UserSettings> =
        userSettingsRemoteDataSource.getUserSettings(url, accessToken)

    override suspend fun updateUserSettings(
        url: String,
        accessToken: String,
        input: Pair<UserSettings, UserSettings>,
    ): NetworkResult<UserSettings> = userSettingsRemoteDataSource.updateUserSettings(url, accessToken, input)
}
