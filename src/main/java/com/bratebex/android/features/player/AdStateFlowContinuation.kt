/*
 * Collects the flow with an AdStateCollector for the fragment, suspending until the flow ends or
 * is cancelled.
 */
package com.bratebex.android.features.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

class AdStateFlowContinuation(
    private val flow: Flow<*>,
    private val fragment: PlayerFragment
) {
    suspend fun run(collectorScope: CoroutineScope) {
        flow.collect(AdStateCollector(collectorScope, fragment))
    }
}
