package com.bratebex.android.features.player

import Lf.e_2
import kotlinx.coroutines.CoroutineScope

class AdStateFlowContinuation(
    private val flow: e_2,
    private val fragment: PlayerFragment
) {
    /**
     * Suspends until flow completes or the calling coroutine is cancelled.
     */
    suspend fun run(collectorScope: CoroutineScope) {
        flow.collect(AdStateCollector(collectorScope, fragment))
    }
}
