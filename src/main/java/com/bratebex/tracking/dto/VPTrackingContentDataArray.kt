/*
 * Wraps a mutable list of content entries, with each instance starting with its own empty list.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingContentDataArray(
    val contentDataList: MutableList<VPTrackingContentDto> = mutableListOf()
)
