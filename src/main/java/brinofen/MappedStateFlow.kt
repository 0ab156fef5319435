/*
 * Adapts a flow of view model states into a flow of UI states: collecting it collects upstream,
 * and for each state it calls buildUiState and emits the result downstream, one at a time in the
 * same coroutine.
 */
package brinofen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sports.SportsEventsState

/** Emits the UI state built from each view model state of [upstream]. */
class MappedStateFlow(
    val upstream: Flow<BrinoFenViewModel.BrinoFenViewModelState>,
) : Flow<SportsEventsState> {

    override suspend fun collect(collector: FlowCollector<SportsEventsState>) {
        upstream.collect(MappedStateCollector(collector))
    }

    private class MappedStateCollector(
        val collector: FlowCollector<SportsEventsState>,
    ) : FlowCollector<BrinoFenViewModel.BrinoFenViewModelState> {

        override suspend fun emit(value: BrinoFenViewModel.BrinoFenViewModelState) {
            collector.emit(value.buildUiState())
        }
    }
}
