/*
 * Makes a new flag store the shared store in FeatureFlagManager and reports its start-up. Any
 * previous store is destroyed first, then LOADING is emitted, and after that every status of the
 * flow built on initializeSplit is passed on to the caller's collector.
 */
package featureflags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import app.flag.FlagStatus
import featureflags.split.SplitFactoryBuilder
import featureflags.split.initializeSplit

internal class FlagInitJob(
    private val store: SplitFactoryBuilder,
    private val flags: Map<String, Any>?
) {
    suspend fun start(collector: FlowCollector<FlagStatus>) {
        // Order matters here: the old store is destroyed before this job's store takes its place.
        FeatureFlagManager.store?.destroy()
        FeatureFlagManager.store = store

        collector.emit(FlagStatus.LOADING)

        // Reads back the shared store that was set just above.
        FeatureFlagManager.store?.let { factoryBuilder ->
            val flow = callbackFlow { initializeSplit(factoryBuilder, flags) }
            // Suspends until the init flow ends.
            flow.collect(InitStateCollector(collector))
        }
    }

    // Forwards every status of the init flow to the outer collector.
    private class InitStateCollector(val downstream: FlowCollector<FlagStatus>) :
        FlowCollector<FlagStatus> {
        override suspend fun emit(value: FlagStatus) {
            downstream.emit(value)
        }
    }
}
