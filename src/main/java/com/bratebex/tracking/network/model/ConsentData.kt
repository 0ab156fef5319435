/*
 * Serializable consent record holding mutable approved and rejected string lists, both empty when
 * absent from input.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ConsentData(
    var approved: MutableList<String> = mutableListOf(),
    var rejected: MutableList<String> = mutableListOf(),
)
