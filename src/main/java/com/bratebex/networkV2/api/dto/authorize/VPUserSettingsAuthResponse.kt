/*
 * Wraps the idle timer settings, reusing the nested type from UserSettingsDto for the idleTimer
 * field.
 */
package com.bratebex.networkV2.api.dto.authorize

import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.usersettings.UserSettingsDto

data class VPUserSettingsAuthResponse(
    @SerializedName("idleTimer")
    val idleTimer: UserSettingsDto.Embedded.Settings.IdleTimer,
)
