package com.bratebex.android.player.session.model

/**
 * Where one thumbnail image starts inside its tile sprite, in pixels from the top left corner.
 */
data class ThumbnailPosition(
    val x: Int,
    val y: Int,
)
