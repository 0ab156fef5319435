/*
 * Nullable message fields for kotlinx serialization.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Without defaults, title and creatives must appear in decoded input.
 */
@Serializable
@Keep
data class MessageData(
    val title: String?,
    val creatives: List<String>?,
    val id: String? = null,
    val body: String? = null,
    val types: List<String>? = null
)
