/*
 * Kotlinx-serializable payload that carries only whether an ad is currently playing.
 */
package com.bratebex.android.chromecast.dto

import kotlinx.serialization.Serializable

@Serializable data class AdProgressMessage(
    val adIsPlaying: Boolean
)
