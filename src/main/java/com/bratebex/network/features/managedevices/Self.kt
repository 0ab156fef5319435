/*
 * Serializable link target holding one required, non-null href string.
 */
package com.bratebex.network.features.managedevices

import kotlinx.serialization.Serializable

@Serializable
data class Self(
    val href: String
)
