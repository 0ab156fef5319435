/*
 * Serializable block record; every field is nullable and defaults to null, so missing keys decode
 * without error.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BlockData(
    val title: String? = null,
    val id: String? = null,
    val position: Int? = null,
    val type: String? = null,
    val creatives: List<String>? = null,
    val sortings: List<String>? = null
)
