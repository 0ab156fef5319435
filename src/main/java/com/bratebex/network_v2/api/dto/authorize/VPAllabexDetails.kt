package com.bratebex.network_v2.api.dto.authorize

import k5.b_2

/**
 * Wrapper class for the allabex details
 */
data class VPAllabexDetails(
    @b_2("startTime")
    val startTime: Int,
    @b_2("endTime")
    val endTime: Int,
    @b_2("duration")
    val duration: Int
)
