/*
 * Holds the names of approved and rejected consents as two separate lists.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingConsentDataDto(
    val approvedConsents: List<String>,
    val rejectedConsents: List<String>
)
