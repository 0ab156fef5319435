/*
 * Serializable wrapper that holds the self link nested in a success response.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class Links(
    val self: Self
)
