/*
 * Playback and buffered positions, live Unix times with an at-live-edge flag, and optional ad
 * state; every field defaults to zero, false or null.
 */
package app.player8

import androidx.compose.runtime.internal.StabilityInferred
import com.bratebex.android.player.session.stateengine.PlaybackStateModel

@StabilityInferred(parameters = 1)
data class TimelineState(
    // The core state
    val contentPositionMs: Long = 0L,
    val bufferedPosition: Long = 0L,

    // Live specific
    val currentLiveUnixTimeMs: Long = 0L,
    val isAtLivePosition: Boolean = false,
    val currentLiveOffsetPositionUnixTimeMs: Long = 0L,

    // Ad state
    val adState: PlaybackStateModel.AdStateData? = null,
)
