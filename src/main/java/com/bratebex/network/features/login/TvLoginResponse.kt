package com.bratebex.network.features.login

import com.google.gson.annotations.SerializedName

/**
 * Data class for handling tv_login response
 */
data class TvLoginResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("deviceName") val deviceName: String?
)
