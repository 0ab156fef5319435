/*
 * Serializable link object whose only field is the href string.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class Self(
    val href: String
)
