/*
 * Serializable top-level success body, reaching the self href through links.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class TemporaryCodeSuccessResponse(
    val links: Links
)
