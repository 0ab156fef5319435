/*
 * Serializable list of device key strings, stored under the serial name device_keys.
 */
package com.bratebex.utility

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DeviceKeys(
    @SerialName("device_keys") val deviceKeys: List<String>
)
