/*
 * Wraps a v3 reply as a data payload and an ErrorBody read from the JSON key "error". Either may
 * be null.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Response (
    val data: SuccessBody?,
    @SerialName(value = "error")
    val errorBody: ErrorBody?
)
