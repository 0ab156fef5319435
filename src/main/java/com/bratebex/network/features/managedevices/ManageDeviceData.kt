/*
 * Serializable holder for two lists of ActiveDevice; both keys must be present when decoded.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class ManageDeviceData(
    val activeDevices: List<ActiveDevice>,
    val watchedTodayDevices: List<ActiveDevice>
)
