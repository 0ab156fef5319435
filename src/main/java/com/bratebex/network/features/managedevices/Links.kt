/*
 * Serializable holder for a single self link of type Self.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class Links(
    val self: Self
)
