/*
 * Carries optional profile fields for tracking; each defaults to null when omitted.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingProfileDto(
    val creationDate: String? = null,
    val id: String? = null,
    val type: String? = null
)
