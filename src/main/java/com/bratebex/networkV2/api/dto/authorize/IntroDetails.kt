/*
 * Intro segment timing parsed from JSON and exposed only through the IntroSegment getters, since
 * the fields are private; any field missing from the JSON stays 0.
 */
package com.bratebex.networkV2.api.dto.authorize

import com.google.gson.annotations.SerializedName
import segments.IntroSegment

data class IntroDetails(
    @SerializedName("startTime") private val startTime: Int = 0,
    @SerializedName("endTime") private val endTime: Int = 0,
    @SerializedName("duration") private val duration: Int = 0,
) : IntroSegment {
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
