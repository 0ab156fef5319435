/*
 * Serializable settings: a Uri written through UriSerializer, two millisecond durations, a
 * correlation id, and an offline flag that defaults to false.
 */
package com.bratebex.android.streaming.data.models

import android.net.Uri
import kotlinx.serialization.Serializable
import app.uri.UriSerializer

@Serializable
data class CSEConfiguration(
    @Serializable(with = UriSerializer::class)
    val url: Uri,
    val updatePeriodInMs: Long,
    val correlationId: String,
    val playResponseTimeInMs: Long,
    val playOffline: Boolean = false,
)
