/*
 * Kotlinx-serializable lists of approved and rejected consent identifiers.
 */
package com.bratebex.network.features.play.data

import kotlinx.serialization.Serializable

@Serializable
data class ConsentData(
    val approved: List<String>,
    val rejected: List<String>
)
