package com.bratebex.android.features.purchase

import com.bratebex.network.features.play.data.AuthorizationError
import com.bratebex.network.features.play.data.PlayResponseError

/**
 * A failed purchase or PIN request: the backend's error code, operator and current streams when
 * its error body could be read, or the exception otherwise.
 */
data class PurchaseOutcome(
    val errorCode: AuthorizationError? = null,
    val operator: String? = null,
    val streams: List<PlayResponseError.CurrentStream>? = null,
    val exception: Exception? = null,
)
