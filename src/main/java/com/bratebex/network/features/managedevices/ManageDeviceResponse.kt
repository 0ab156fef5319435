/*
 * Serializable response body pairing nullable Links with nullable embedded ManageDeviceData.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class ManageDeviceResponse(
    val links: Links?,
    val embedded: ManageDeviceData?
)
