package com.bratebex.network.dto

import o8.JsonKey

/**
 * Deal-of-the-week marker; the flag must be present whenever flags appear.
 */
data class VPFlags(
    @field:JsonKey("dealOfTheWeek")
    val dealOfTheWeek: Boolean
)
