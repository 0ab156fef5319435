/*
 * Plain start, end and duration values from JSON, each defaulting to 0 when absent.
 */
package com.bratebex.networkV2.api.dto.authorize

import com.google.gson.annotations.SerializedName

data class VPAllabexDetails(
    @SerializedName("startTime") val startTime: Int = 0,
    @SerializedName("endTime") val endTime: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
)
