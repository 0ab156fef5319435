package com.bratebex.network_v2.api.dto.authorize

import d7.RecapSegment
import k5.b_2

/**
 * Wrapper class for the recap details
 */
data class VPRecapDetails(
    @b_2("startTime")
    override val startTime: Int,
    @b_2("endTime")
    override val endTime: Int,
    @b_2("duration")
    override val duration: Int
) : RecapSegment
