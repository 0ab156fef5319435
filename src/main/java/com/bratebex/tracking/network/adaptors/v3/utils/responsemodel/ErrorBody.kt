/*
 * Models the error part of a v3 response for kotlinx.serialization. The JSON key "error" fills
 * errorData, and any field may be null.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ErrorBody (
    val statusCode: String?,
    val errorCode: String?,
    @SerialName(value = "error")
    val errorData: List<String>?,
)
