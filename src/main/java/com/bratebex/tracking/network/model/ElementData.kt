/*
 * Serializable record of one tracked element, with its identifiers, text and creatives, and an
 * optional position that defaults to null.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ElementData(
    val id: String,
    val title: String,
    val location: String,
    val element: String,
    val position: Int? = null,
    val creatives: List<String>
)
