/*
 * Serializable record of one device: its family, id, name and last-activity date, all stored as
 * strings.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class ActiveDevice(
    val deviceFamily: String,
    val deviceId: String,
    val deviceName: String,
    val lastActivityDate: String
)
