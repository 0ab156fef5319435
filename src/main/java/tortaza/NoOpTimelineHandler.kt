package tortaza

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Timeline
import com.google.common.collect.i_2

/**
 * Callback that ignores both of its arguments.
 */
class NoOpTimelineHandler : (i_2<Any, AdPlaybackState>, Timeline) -> Unit {
    /**
     * Leaves the state map and the timeline untouched, so invoking it has no effect.
     */
    override fun invoke(playbackStates: i_2<Any, AdPlaybackState>, timeline: Timeline) {
        // No-op: Do nothing
    }
}
