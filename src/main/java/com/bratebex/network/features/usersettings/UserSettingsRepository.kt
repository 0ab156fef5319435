package com.bratebex.network.features.usersettings

import network.NetworkResult

/** A profile's settings, read and changed with the user's access token. */
interface UserSettingsRepository {
    suspend fun getUserSettings(url: String, accessToken: String): NetworkResult<UserSettings>

    /** input holds the current settings, then the new ones. */
    suspend fun updateUserSettings(
        url: String,
        accessToken: String,
        input: Pair<UserSettings, UserSettings>,
    ): NetworkResult<UserSettings>
}
