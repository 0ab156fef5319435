package tortaza

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Timeline
import com.google.common.collect.ImmutableMap

/**
 * Callback that ignores both of its arguments.
 */
class NoOpTimelineHandler : (ImmutableMap<Any, AdPlaybackState>, Timeline) -> Unit {
    /**
     * Leaves the state map and the timeline untouched, so invoking it has no effect.
     */
    override fun invoke(playbackStates: ImmutableMap<Any, AdPlaybackState>, timeline: Timeline) {
        // No-op: Do nothing
    }
}
