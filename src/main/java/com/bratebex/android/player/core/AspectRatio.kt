package com.bratebex.android.player.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the video fills the player view: Auto follows the video's own ratio, Fit letterboxes, Fill
 * stretches and Zoomed crops. Sent to the player session in a custom command, hence Parcelable.
 */
@Parcelize
enum class AspectRatio : Parcelable {
    Auto,
    Fit,
    Fill,
    Zoomed,
}
