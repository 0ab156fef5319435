package featureflags

import bn.g
import bn.h_2
import app.flag.FlagStatus
import featureflags.split.SplitFactoryBuilder
import featureflags.split.SplitInitializeCoroutine

class FlagInitJob(
    private val store: SplitFactoryBuilder,
    private val flags: Map<String, ExperimentSource>
) {
    suspend fun start(collector: g<FlagStatus>) {
        // The previous store is destroyed before the new one takes over the shared reference.
        FeatureFlagManager.store?.destroy()
        FeatureFlagManager.store = store

        // LOADING is emitted before initialisation starts, so collectors always see it first.
        collector.emit(FlagStatus.LOADING)

        FeatureFlagManager.store?.let { factoryBuilder ->
            val flow = h_2.d(SplitInitializeCoroutine(factoryBuilder, flags, null))
            // Suspends until the init flow ends; a null flow emits nothing after LOADING.
            flow?.collect(InitStateCollector(collector))
        }
    }

    // Forwards every status of the init flow to the outer collector.
    private class InitStateCollector(val downstream: g<FlagStatus>) :
        g<FlagStatus> {
        override suspend fun emit(value: FlagStatus) {
            downstream.emit(value)
        }
    }
}
