package com.bratebex.network_v2.api.dto.authorize

import com.bratebex.network.features.usersettings.UserSettingsDto
import k5.b_2

/**
 * Holds only the idle timer settings from the response.
 */
data class VPUserSettingsAuthResponse(
    @b_2("idleTimer")
    val idleTimer: UserSettingsDto.Settings.IdleTimer
)
