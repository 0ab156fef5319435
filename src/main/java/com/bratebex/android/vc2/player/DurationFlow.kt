/*
 * Presents a playback-state flow as a flow of remaining ad-break durations. Each collection
 * subscribes to the source again through a fresh AdDurationCollector.
 */
package com.bratebex.android.vc2.player

import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

class DurationFlow(
    private val source: Flow<PlaybackStateModel>,
) : Flow<Duration> {

    override suspend fun collect(collector: FlowCollector<Duration>) {
        source.collect(AdDurationCollector(collector))
    }
}
