/*
 * Serializable pairing of a device id with its sid string. Both fields have no default, so both
 * are required.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class LoggedOutSession(
    val deviceId: String,
    val sid: String
)
