package com.bratebex.network.features.login

import json.JsonName

/**
 * Data class for handling tv_login response
 */
data class TvLoginResponse(
    @JsonName("success") val success: Boolean?,
    @JsonName("message") val message: String?,
    @JsonName("deviceName") val deviceName: String?
)
