/*
 * Models a serializable success response holding only a nullable session id, which toString
 * prints.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SuccessBody(val sessionId: String?) {
    override fun toString(): String {
        return "SuccessBody(sessionId=$sessionId)"
    }
}
