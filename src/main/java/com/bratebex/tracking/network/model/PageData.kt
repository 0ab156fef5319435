/*
 * Mutable page fields for kotlinx serialization.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so decoding accepts any missing key.
 */
@Serializable
@Keep
data class PageData(
    var location: String? = null,
    var type: String? = null,
    var isVirtual: Boolean? = null,
    var title: String? = null,
    var path: String? = null
)
