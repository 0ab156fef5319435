/*
 * Returns the session's intro window only when its end time is positive, and null otherwise.
 */
package app.player3

import timewindow.TimeWindowSupplier
import timewindow.TimeWindow
import com.bratebex.android.vc2.player.PlayerFragment

class SecondaryAuthorizationSupplier(val fragment: PlayerFragment) : TimeWindowSupplier
{
    override fun get(): TimeWindow? = fragment
        .playbackSession
        ?.authorizationResponse
        ?.intro
        ?.takeIf {it.getEndTime() > 0 }
}
