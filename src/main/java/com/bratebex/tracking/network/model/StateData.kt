/*
 * Carries screen and locale state as nullable strings, each defaulting to null, for kotlinx
 * serialization.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StateData(
    var resolution: String? = null,
    var viewportSize: String? = null,
    var orientation: String? = null,
    var locale: String? = null
)
