package com.bratebex.network_v2.api.dto.authorize

import d7.IntroSegment
import k5.b_2

/**
 * Wrapper class for the intro details
 */
data class VPIntroDetails(
    @b_2("startTime")
    override val startTime: Int,
    @b_2("endTime")
    override val endTime: Int,
    @b_2("duration")
    override val duration: Int
) : IntroSegment
