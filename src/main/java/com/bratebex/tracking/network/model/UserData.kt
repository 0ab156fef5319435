/*
 * Serializable user record whose defaults let any field be omitted when built or decoded.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * type is Transient, so serialization skips it and decoding leaves it null.
 */
@Keep
@Serializable
data class UserData (
    var userId: String? = null,
    var loggedIn: Boolean = false,
    @Transient var type: String? = null
)
