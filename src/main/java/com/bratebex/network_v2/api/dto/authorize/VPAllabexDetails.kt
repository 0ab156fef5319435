package com.bratebex.network_v2.api.dto.authorize

import com.google.gson.annotations.SerializedName
/**
 * Wrapper class for the allabex details
 */
data class VPAllabexDetails(
    @SerializedName("startTime")
    val startTime: Int,
    @SerializedName("endTime")
    val endTime: Int,
    @SerializedName("duration")
    val duration: Int
)
