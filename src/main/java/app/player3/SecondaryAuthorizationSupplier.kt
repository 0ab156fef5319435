package app.player3

import app.playback.PlaybackSegment
import app.playback.SegmentSupplier
import com.bratebex.android.vc2.player.PlayerFragment

class SecondaryAuthorizationSupplier(val fragment: PlayerFragment) : SegmentSupplier
{
    // An intro with an end time of zero or less counts as absent and yields null.
    override fun get(): PlaybackSegment? = fragment
        .playbackSession
        ?.authorizationResponse
        ?.intro
        ?.takeIf {it.endTime > 0 }
}
