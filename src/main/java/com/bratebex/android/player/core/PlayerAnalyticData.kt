package com.bratebex.android.player.core

import android.util.Size

/**
 * The video format the player last switched to: its size in pixels and its bitrate in bits per
 * second (Format.NO_VALUE when the stream does not say).
 */
data class PlayerAnalyticData(
    val size: Size,
    val bitrate: Int,
)
