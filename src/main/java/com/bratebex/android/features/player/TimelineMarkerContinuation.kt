package com.bratebex.android.features.player

import Lf.Z_2
import kotlinx.coroutines.CoroutineScope

class TimelineMarkerContinuation(
    private val flow: Z_2,
    private val fragment: PlayerFragment
) {
    /**
     * Suspends until flow completes or the calling coroutine is cancelled.
     */
    suspend fun run(collectorScope: CoroutineScope) {
        flow.collect(TimelineMarkerEmitter(collectorScope, fragment))
    }
}
