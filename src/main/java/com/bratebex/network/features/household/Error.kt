/*
 * Serializable error payload pairing a numeric code, message text and status code.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val errorCode: Int,
    val error: String,
    val statusCode: Int
)
