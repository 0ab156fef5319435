package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object still decodes.
 */
@Keep
@Serializable
data class LoginData(
    /**
     * The method (provider) used for the login
     */
    val method: String? = null,
    /**
     * The type of event
     */
    val type: String? = null,
)
