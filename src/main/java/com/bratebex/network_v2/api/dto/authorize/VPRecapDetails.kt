package com.bratebex.network_v2.api.dto.authorize

import d7.RecapSegment
import com.google.gson.annotations.SerializedName
/**
 * Wrapper class for the recap details
 */
data class VPRecapDetails(
    @SerializedName("startTime")
    override val startTime: Int,
    @SerializedName("endTime")
    override val endTime: Int,
    @SerializedName("duration")
    override val duration: Int
) : RecapSegment
