/*
 * Returns the session's recap window only when its end time is positive, and null when any link in
 * the chain is missing.
 */
package app.player3

import timewindow.TimeWindowSupplier
import timewindow.TimeWindow
import com.bratebex.android.vc2.player.PlayerFragment

class PrimaryAuthorizationSupplier(val fragment: PlayerFragment) : TimeWindowSupplier {
    override fun get(): TimeWindow? {
        val primary = fragment.playbackSession?.authorizationResponse?.recap
        return if (primary != null && primary.getEndTime() > 0) primary else null
    }
}
