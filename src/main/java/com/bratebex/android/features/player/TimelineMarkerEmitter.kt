/*
 * Acts on timeline markers: an end-credits marker starts loadAllaBex with the current play
 * response, and every other marker type is ignored.
 */
package com.bratebex.android.features.player

import com.bratebex.android.streaming.data.models.TimelineMarker
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TimelineMarkerEmitter(
    private val scope: CoroutineScope,
    private val fragment: PlayerFragment
) : FlowCollector<TimelineMarker> {

    override suspend fun emit(value: TimelineMarker) {
        when (value.type) {

            TimelineMarker.Type.END_CREDITS -> {
                // If no play response has arrived yet, the end-credits marker is dropped and never
                // retried.
                val playDetails = fragment.playerViewModel.playResponse.value

                if (playDetails != null) {
                    val viewModel = fragment.playerViewModel
                    // Launched in viewModelScope, so the load keeps running after the
                    // lifecycle-bound collection is cancelled.
                    viewModel.viewModelScope.launch {
                        // End credits bring post-play in beside the running playback.
                        viewModel.loadAllaBex(playDetails, false)
                    }
                }
            }

            else -> {}
        }
    }
}
