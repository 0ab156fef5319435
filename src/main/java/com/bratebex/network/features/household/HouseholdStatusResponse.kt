/*
 * Serializable household status payload: a nullable error plus required embedded household data.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdStatusResponse(
    val error: Error?,
    val embedded: HouseholdEmbedded,
)
