/*
 * Gson model of an authorization response holding only the idle timer setting, under key
 * idleTimer.
 */
package com.bratebex.network_v2.api.dto.authorize

import com.bratebex.network.features.usersettings.UserSettingsDto
import com.google.gson.annotations.SerializedName
data class VPUserSettingsAuthResponse(
    @SerializedName("idleTimer")
    val idleTimer: UserSettingsDto.Settings.IdleTimer
)
