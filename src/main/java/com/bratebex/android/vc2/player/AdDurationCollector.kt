/*
 * Turns each playback state into the remaining ad-break time as a Duration. Only states whose ad
 * state has a millisecond value are forwarded, so 15000 ms becomes 15 seconds.
 */
package com.bratebex.android.vc2.player

import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AdDurationCollector(
    private val collector: FlowCollector<Duration>,
) : FlowCollector<PlaybackStateModel> {

    override suspend fun emit(value: PlaybackStateModel) {
        value.adState?.adBreakTimeLeftMs?.let {
            it.toDuration(DurationUnit.MILLISECONDS)
        }?.let { collector.emit(it) }
    }
}
