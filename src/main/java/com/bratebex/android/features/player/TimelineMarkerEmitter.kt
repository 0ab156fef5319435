package com.bratebex.android.features.player

import com.bratebex.android.streaming.data.models.TimelineMarker
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import playback.EndCreditsBlock
import scopes.ViewModelScopes

class TimelineMarkerEmitter(
    private val scope: CoroutineScope,
    private val fragment: PlayerFragment
) : FlowCollector<TimelineMarker> {

    override suspend fun emit(value: TimelineMarker) {
        // Only END_CREDITS markers act; every other type is ignored.
        when (value.type) {

            TimelineMarker.Type.END_CREDITS -> {
                val playDetails = fragment.playerViewModel.playResponse.d()

                // Without play details nothing is launched, so the marker is dropped.
                if (playDetails != null) {
                    val viewModel = fragment.playerViewModel
                    // Launched in the view model's scope rather than the collecting scope given to
                    // this emitter.
                    CoroutineLauncher.launch(
                        ViewModelScopes.of(viewModel),
                        null,
                        null,
                        EndCreditsBlock(viewModel, playDetails, null, false),
                        3
                    )
                }
            }

            else -> {}
        }
    }
}
