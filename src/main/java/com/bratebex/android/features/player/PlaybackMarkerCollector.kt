/*
 * Feeds timeline markers to the fragment's TimelineMarkerEmitter while the owner's lifecycle is at
 * least the given state.
 */
package com.bratebex.android.features.player

import com.bratebex.android.streaming.data.models.TimelineMarker
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class PlaybackMarkerCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<TimelineMarker>,
    private val fragment: PlayerFragment
) {
    suspend fun collect() {
        // Collection restarts each time the state is reached again and is cancelled when the
        // lifecycle drops below it.
        owner.repeatOnLifecycle(state) {
            TimelineMarkerContinuation(flow, fragment).run(this)
        }
    }
}
