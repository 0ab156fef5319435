/*
 * Serializable stream status snapshot where @Transient keeps timeStamp out of encoded output, so
 * decoded instances always have timeStamp null.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class StreamData(
    val startMethod: String? = null,
    val state: String? = null,
    val offline: Boolean? = null,
    val progress: Int? = null,
    val sessionGuid: String? = null,
    @Transient
    val timeStamp: String? = null
)
