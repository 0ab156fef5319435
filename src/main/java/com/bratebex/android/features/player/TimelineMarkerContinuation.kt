/*
 * Collects timeline markers with a TimelineMarkerEmitter for the fragment, suspending until the
 * flow completes or the calling coroutine is cancelled.
 */
package com.bratebex.android.features.player

import com.bratebex.android.streaming.data.models.TimelineMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

class TimelineMarkerContinuation(
    private val flow: Flow<TimelineMarker>,
    private val fragment: PlayerFragment
) {
    suspend fun run(collectorScope: CoroutineScope) {
        flow.collect(TimelineMarkerEmitter(collectorScope, fragment))
    }
}
