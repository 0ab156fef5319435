/*
 * Mutable, serializable environment settings in which every field is nullable and defaults to
 * null, so a no-argument instance is valid and fields can be set later.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EnvironmentData(
    var environment: String? = null,
    var currency: String? = null,
    var language: String? = null,
    var market: String? = null,
    var name: String? = null,
    var touchPoint: String? = null,
    var variant: String? = null,
    var version: String? = null
)
