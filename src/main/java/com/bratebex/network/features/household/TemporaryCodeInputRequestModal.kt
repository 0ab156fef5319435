/*
 * Serializable request body that pairs an entered code with a device id.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class TemporaryCodeInputRequestModal(
    val code: String,
    val deviceId: String
)
