/*
 * Holds page details for tracking events; every field is optional, and virtual defaults to false.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingPageDto(
    val sectionName: String? = null,
    val sectionId: String? = null,
    val screenType: String? = null,
    val title: String? = null,
    val type: String? = null,
    val virtual: Boolean? = false
)
