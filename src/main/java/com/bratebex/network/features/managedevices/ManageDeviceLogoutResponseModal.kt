/*
 * Serializable response pairing a Data payload with a success flag; both are required when
 * decoding.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class ManageDeviceLogoutResponseModal(
    val `data`: Data,
    val success: Boolean
)
