/*
 * Models a serializable session record whose id and nested client-id object may each be null; both
 * toString overrides print every field.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SessionTrackingData(
    val sessionId: String?,
    val clientId: SessionTrackingDataClientId?,
) {

    override fun toString(): String {
        return "SessionTrackingData(sessionId=$sessionId, clientId=$clientId)"
    }

    @Serializable
    data class SessionTrackingDataClientId(
        val mellevex: String?
    ){
        override fun toString(): String {
            return "SessionTrackingDataClientId(mellevex=$mellevex)"
        }
    }
}
