/*
 * Renders the ad countdown from the duration flow, showing zero milliseconds until the flow first
 * emits and recomposing on each later value.
 */
package com.bratebex.android.vc2.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import player.ui.AdCountdown
import kotlin.time.Duration.Companion.seconds

@Composable
fun DurationCountdownContent(flow: DurationFlow) {
    val duration by flow.collectAsState(
        0.seconds
    )
    AdCountdown(
        durationMs = duration.inWholeMilliseconds
    )
}
