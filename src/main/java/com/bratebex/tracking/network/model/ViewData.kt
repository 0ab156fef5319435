/*
 * Serializable view record with mutable optional fields; each defaults to null except virtual,
 * which defaults to false.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ViewData(
    var location: String? = null,
    var path: String? = null,
    var virtual: Boolean? = false,
    var type: String? = null,
    var title: String? = null
)
