/*
 * Serializable record of nullable strings describing a UI event; every field is mutable.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only location lacks a default, so constructors and decoders must supply it, even as null.
 */
@Keep
@Serializable
data class UiData (
    var action: String? = null,
    var asset: String? = null,
    var copy: String? = null,
    var element: String? = null,
    var interaction: String? = null,
    var location: String?
)
