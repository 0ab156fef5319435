package app.player3

import app.playback.PlaybackSegment
import app.playback.SegmentSupplier
import com.bratebex.android.vc2.player.PlayerFragment

/**
 * Yields the recap segment only when it has a positive end time; otherwise null.
 */
class PrimaryAuthorizationSupplier(val fragment: PlayerFragment) : SegmentSupplier {
    override fun get(): PlaybackSegment? {
        val primary = fragment.playbackSession?.authorizationResponse?.recap
        return if (primary != null && primary.endTime > 0) primary else null
    }
}
