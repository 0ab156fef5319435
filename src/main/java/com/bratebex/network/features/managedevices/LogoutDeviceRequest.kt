/*
 * Serializable request body carrying one deviceId string, encoded under the JSON key deviceId.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class LogoutDeviceRequest(
    val deviceId: String
)
