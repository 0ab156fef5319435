/*
 * Purchase tracking data; value and tax default to 0.0, the other fields must be passed.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingPurchaseDto(
    val transactionId: String?,
    val value: Double? = 0.0,
    val tax: Double? = 0.0,
    val currency: String?,
    val coupon: String?
)
