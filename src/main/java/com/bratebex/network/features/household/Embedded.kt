/*
 * Serializable payload holding an email; the retry time defaults to 120 when absent.
 */
package com.bratebex.network.features.household

import kotlinx.serialization.Serializable

@Serializable
data class Embedded(
    val email: String,
    val nextEmailSendRetryTime: Long = 120
)
