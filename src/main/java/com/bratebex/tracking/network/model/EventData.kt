/*
 * Event model whose sole property is @Transient, so kotlinx serialization neither writes nor reads
 * eventName.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class EventData(
    /**
     * The name of the event
     */
    @Transient
    var eventName: String? = null,
)
