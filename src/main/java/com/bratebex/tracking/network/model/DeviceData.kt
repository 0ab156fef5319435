/*
 * Holds device attributes as a serializable data class whose fields are all nullable and default
 * to null, so any subset can be built.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The packageName property is serialized under the name "package".
 */
@Serializable
@Keep
data class DeviceData(
    var manufacturer: String? = null,
    var category: String? = null,
    var country: String? = null,
    var key: String? = null,
    var name: String? = null,
    var os: String? = null,
    var osVersion: String? = null,
    var architecture: String? = null,
    var browser: String? = null,
    var browserVersion: String? = null,
    var firmware: String? = null,
    @SerialName("package") var packageName: String? = null,
    var year: String? = null
)
