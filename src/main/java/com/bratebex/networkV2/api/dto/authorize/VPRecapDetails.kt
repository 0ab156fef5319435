/*
 * Recap segment timing read from JSON and exposed through the RecapSegment getters; Gson writes
 * the private vars by reflection, and they stay 0 for absent fields.
 */
package com.bratebex.networkV2.api.dto.authorize

import com.google.gson.annotations.SerializedName
import segments.RecapSegment

data class VPRecapDetails(
    @SerializedName("startTime") private var startTime: Int = 0,
    @SerializedName("endTime") private var endTime: Int = 0,
    @SerializedName("duration") private var duration: Int = 0
) : RecapSegment {

    override fun getStartTime(): Int {
        return startTime
    }

    override fun getEndTime(): Int {
        return endTime
    }

    override fun getDuration(): Int {
        return duration
    }
}
