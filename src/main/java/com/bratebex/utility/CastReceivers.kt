/*
 * Serializable wrapper holding a list of CastReceiver entries under the key receivers.
 */
package com.bratebex.utility

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastReceivers(
    val receivers: List<CastReceiver>
)
