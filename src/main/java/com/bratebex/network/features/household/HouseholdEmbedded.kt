/*
 * Serializable holder of three nullable household values: verification flag, status and retry
 * time.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
class HouseholdEmbedded(
    val isVerified: Boolean?,
    val householdStatus: String?,
    val nextRetryTime: Long?
)
