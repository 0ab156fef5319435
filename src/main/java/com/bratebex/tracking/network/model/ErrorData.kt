/*
 * Error payload for kotlinx serialization; title and creatives have no defaults, so every
 * constructor call must pass both.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ErrorData(
    val title: String?,
    val creatives: List<String>?,
    val id : String? = null,
    val body: String? = null,
    val types: List<String>? = null,
)
