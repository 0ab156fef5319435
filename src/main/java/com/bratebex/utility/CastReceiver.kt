/*
 * Serializable pair of a receiver name and id, both required.
 */
package com.bratebex.utility

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastReceiver(
    val name: String,
    val id: String
)
