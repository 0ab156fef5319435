/*
 * Purchase model in which every property is @Transient.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialization therefore encodes an empty object, and decoding keeps the defaults, null or 0.0.
 */
@Keep
@Serializable
data class PurchaseData (
    @Transient val transactionId:  String? = null,
    @Transient val value: Double? = 0.0,
    @Transient val tax: Double? = 0.0,
    @Transient val currency: String? = null,
    @Transient val coupon: String? = null
)
